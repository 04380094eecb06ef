/*
 * Stores length-delimited fields into the zzig held in a zzfo message's zzb field, making a fresh
 * zzig when that field still holds zzig.zza().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzeg;
import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzig;
import com.google.android.gms.internal.measurement.zzih;

public final class UnknownFieldSchemaLite extends zzih<zzig, zzig> {
    /**
     * Field 5, for example, gives tag (5 << 3) | 2 = 42.
     */
    public final void a(Object fields, int fieldNumber, zzeg bytes) {
        // tag = field number with the length-delimited wire type (2)
        ((zzig) fields).a((fieldNumber << 3) | 2, bytes);
    }

    public final void a(Object message, Object fields) {
        ((zzfo) message).zzb = (zzig) fields;
    }

    /**
     * When the stored value is the one zzig.zza() returns, a zzig.a() result is stored and
     * returned in its place.
     */
    public final Object a(Object message) {
        zzfo liteMessage = (zzfo) message;
        zzig fields = liteMessage.zzb;
        if (fields != zzig.zza()) {
            return fields;
        }
        zzig created = zzig.a();
        liteMessage.zzb = created;
        return created;
    }
}
