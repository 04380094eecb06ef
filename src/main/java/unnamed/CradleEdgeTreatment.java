/*
 * Draws one straight edge with a rounded notch cut into its middle. buildPath writes either a
 * plain line or, when the notch reaches into the edge, a small corner arc, a large notch arc and a
 * second corner arc into pathBuilder.
 */
package unnamed;

public class CradleEdgeTreatment extends EdgeShape {
    public float cradleHeight;
    public float cradleRadius;
    public float cradleVerticalOffset;
    public float depthScale;
    public float offsetX;

    public CradleEdgeTreatment(float f, float f2, float f3) {
        this.cradleRadius = f;
        this.depthScale = f2;
        this.cradleVerticalOffset = f3;
        // Zero and positive offsets are accepted, and any negative one throws.
        if (f3 >= 0.0f) {
            this.offsetX = 0.0f;
            return;
        }
        throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }

    @Override // unnamed.EdgeShape
    public void buildPath(float f, float f2, PathBuilder pathBuilder) {
        float f5 = this.cradleHeight;
        if (f5 == 0.0f) {
            pathBuilder.lineTo(f, 0.0f);
            return;
        }
        float f6 = (f5 + (this.cradleRadius * 2.0f)) / 2.0f;
        float f7 = this.depthScale * f2;
        float f8 = (f / 2.0f) + this.offsetX;
        float scaleAndOffset = StringUtils.scaleAndOffset(1.0f, f2, f6, this.cradleVerticalOffset * f2);
        float f9 = scaleAndOffset / f6;
        // A zero cradleHeight, or a ratio of 1 or more here, leaves the edge as one straight line
        // to f.
        if (f9 >= 1.0f) {
            pathBuilder.lineTo(f, 0.0f);
            return;
        }
        float f10 = f6 + f7;
        float f11 = scaleAndOffset + f7;
        // f6 is the notch arc radius: half of cradleHeight plus the diameter. With f6=10, f7=2 and
        // scaleAndOffset=4, this gives f10=12, f11=6 and sqrt≈10.39. Then degrees=60 and f14=30,
        // so the notch arc starts at 150 degrees and sweeps -120.
        float sqrt = (float) Math.sqrt((f10 * f10) - (f11 * f11));
        float f12 = f8 - sqrt;
        float f13 = f8 + sqrt;
        float degrees = (float) Math.toDegrees(Math.atan(sqrt / f11));
        float f14 = 90.0f - degrees;
        float f15 = f12 - f7;
        pathBuilder.lineTo(f15, 0.0f);
        float f16 = f7 * 2.0f;
        float f17 = f12 + f7;
        pathBuilder.arcTo(f15, 0.0f, f17, f16, 270.0f, degrees);
        float f18 = -f6;
        float f19 = f6 - scaleAndOffset;
        pathBuilder.arcTo(f8 - f6, f18 - scaleAndOffset, f8 + f6, f19, 180.0f - f14, (f14 * 2.0f) - 180.0f);
        float f20 = f13 - f7;
        float f21 = f13 + f7;
        pathBuilder.arcTo(f20, 0.0f, f21, f16, 270.0f - degrees, degrees);
        pathBuilder.lineTo(f, 0.0f);
    }
}
