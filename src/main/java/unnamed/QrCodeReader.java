package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reads a QR code along one of two paths: with the PURE_BARCODE hint it samples an upright,
 * unrotated code straight from its black bounding box; otherwise it scans for finder patterns and
 * samples through a perspective transform.
 */
public class QrCodeReader implements BarcodeReader {

	/**
	 * Shared zero-length result for the pure path, so the mirrored-point swap further down never
	 * applies to it.
	 */
	public static final IndexRange[] EMPTY_POINTS = new IndexRange[0];

	public final QrDecoder decoder = new QrDecoder();

	/**
	 * Locates and decodes a QR code in an image.
	 *
	 * @return the decoded result
	 * @throws StacklessException if a QR code cannot be found
	 */
	@Override
	public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws StacklessException {
		DecoderResult decoderResult;
		IndexRange[] points;
		if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
			BitMatrix bits = image.getBlackMatrix();
			int[] leftTopBlack = bits.getTopLeftOnBit();
			int[] rightBottomBlack = bits.getBottomRightOnBit();
			if (leftTopBlack == null || rightBottomBlack == null) {
				throw StacklessException.INSTANCE;
			}

			// Walk the diagonal from the top-left corner across five color changes to measure the module size
			int height = bits.height;
			int width = bits.width;
			int scanX = leftTopBlack[0];
			int scanY = leftTopBlack[1];
			boolean inBlack = true;
			int transitions = 0;
			// The top-left finder pattern runs 1:1:3:1:1 modules, black first; the fifth colour
			// change lands just past its 7-module width.
			for (; scanX < width && scanY < height; scanX++, scanY++) {
				if (inBlack != bits.get(scanX, scanY)) {
					if (++transitions == 5) {
						break;
					}
					inBlack = !inBlack;
				}
			}
			// Running off the image before the fifth change leaves no module size to measure.
			if (scanX == width || scanY == height) {
				throw StacklessException.INSTANCE;
			}
			// Example: the fifth change at 28 pixels right of the corner gives a module size of
			// 4.0.
			float moduleSize = (scanX - leftTopBlack[0]) / 7.0f;

			int top = leftTopBlack[1];
			int bottom = rightBottomBlack[1];
			int left = leftTopBlack[0];
			int right = rightBottomBlack[0];
			// Sanity check!
			if (left >= right || top >= bottom) {
				throw StacklessException.INSTANCE;
			}

			if (bottom - top != right - left) {
				// Special case, where bottom-right module wasn't black so we found something else in the last row
				// Assume it's a square, so use height as the width
				right = left + (bottom - top);
				if (right >= bits.width) {
					// Abort if that would not make sense -- off image
					throw StacklessException.INSTANCE;
				}
			}

			// Example: a 84-pixel-wide box with 4-pixel modules gives 21 modules.
			int matrixWidth = Math.round((right - left + 1) / moduleSize);
			int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
			if (matrixWidth <= 0 || matrixHeight <= 0) {
				throw StacklessException.INSTANCE;
			}
			if (matrixHeight != matrixWidth) {
				// Only possibly decode square regions
				throw StacklessException.INSTANCE;
			}
			// Half a module, so sampling hits module centres instead of edges; 4-pixel modules
			// give a nudge of 2.
			int nudge = (int) (moduleSize / 2.0f);
			top += nudge;
			left += nudge;

			// But careful that this does not sample off the edge
			// "right" is the right-most black pixel column; the last sampled column must not pass it
			int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
			if (nudgedTooFarRight > 0) {
				// Pulling back more than the nudge would move the first sample out of its module.
				if (nudgedTooFarRight > nudge) {
					// Neither way fits; abort
					throw StacklessException.INSTANCE;
				}
				left -= nudgedTooFarRight;
			}
			// See logic above
			int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
			if (nudgedTooFarDown > 0) {
				if (nudgedTooFarDown > nudge) {
					// Neither way fits; abort
					throw StacklessException.INSTANCE;
				}
				top -= nudgedTooFarDown;
			}

			// Now just read off the bits
			BitMatrix mirrorBits = new BitMatrix(matrixWidth, matrixHeight);
			for (int y = 0; y < matrixHeight; y++) {
				// Each offset is truncated from y * moduleSize on its own, so rounding never
				// builds up across rows.
				int iOffset = top + (int) (y * moduleSize);
				for (int x = 0; x < matrixWidth; x++) {
					if (bits.get(left + (int) (x * moduleSize), iOffset)) {
						mirrorBits.set(x, y);
					}
				}
			}

			decoderResult = decoder.decode(mirrorBits, hints);
			points = EMPTY_POINTS;
		} else {
			QrDetector detector = new QrDetector(image.getBlackMatrix());
			DeviceEventListener callback =
					hints == null ? null : (DeviceEventListener) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
			detector.resultPointCallback = callback;
			ObjectFinder finder = new ObjectFinder(detector.image, callback);

			boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
			int maxI = finder.image.height;
			int maxJ = finder.image.width;

			// Rows to skip between scans; every third row at the least
			int iSkip = 3 * maxI / 388;
			if (iSkip < 3 || tryHarder) {
				iSkip = 3;
			}

			int[] stateCount = new int[5];
			boolean done = false;
			for (int i = iSkip - 1; i < maxI && !done; i += iSkip) {
				// Get a row of black/white values
				finder.clearCounts(stateCount);
				// Even states count black runs and odd states count white runs; stateCount holds
				// the five run lengths.
				int currentState = 0;
				for (int j = 0; j < maxJ; j++) {
					if (finder.image.get(j, i)) {
						// Black pixel
						if ((currentState & 1) == 1) { // Counting white pixels
							currentState++;
						}
						stateCount[currentState]++;
					} else { // White pixel
						if ((currentState & 1) == 0) { // Counting black pixels
							// A white pixel in state 4 closes a black-white-black-white-black run,
							// ready to test as a finder pattern.
							if (currentState == 4) { // A winner?
								if (ObjectFinder.foundPatternCross(stateCount)
										&& finder.handlePossibleCenter(stateCount, i, j)) { // Yes
									if (finder.found) {
										done = finder.haveMultiplyConfirmedCenters();
									} else {
										// With two confirmed centers, work out how far down the scan can skip
										int rowSkip = 0;
										if (finder.candidates.size() > 1) {
											IndexRange firstConfirmedCenter = null;
											for (SizedPoint center : finder.candidates) {
												if (center.count >= 2) {
													if (firstConfirmedCenter == null) {
														firstConfirmedCenter = center;
													} else {
														finder.found = true;
														// Half the gap between |dx| and |dy| of two centres
														// each seen at least twice.
														rowSkip = (int) (Math.abs(
																firstConfirmedCenter.x - center.x) - Math.abs(
																firstConfirmedCenter.y - center.y)) / 2;
														break;
													}
												}
											}
										}
										if (rowSkip > stateCount[2]) {
											// Jumps the row index past the rest of the skipped
											// distance and ends this row by moving j to the last
											// column; the outer loop still adds iSkip.
											i += rowSkip - stateCount[2] - 2;
											j = maxJ - 1;
										}
									}
									finder.clearCounts(stateCount);
									// Start examining every other line
									iSkip = 2;
									currentState = 0;
								} else { // No, shift counts back by two
									// Keeping the last black-white-black as the first three counts
									// lets a pattern overlapping this one still be found; state 3
									// resumes counting white.
									finder.shiftCounts(stateCount);
									currentState = 3;
								}
							} else {
								stateCount[++currentState]++;
							}
						} else { // Counting white pixels
							stateCount[currentState]++;
						}
					}
				}
				// Catches a pattern whose last black run reaches the right edge, with maxJ as the
				// end column.
				if (ObjectFinder.foundPatternCross(stateCount) && finder.handlePossibleCenter(stateCount, i, maxJ)) {
					iSkip = stateCount[0];
					if (finder.found) {
						done = finder.haveMultiplyConfirmedCenters();
					}
				}
			}

			int patternCount = finder.candidates.size();
			// Three finder patterns are needed to fix orientation and size.
			if (patternCount < 3) {
				// Couldn't find enough finder patterns
				throw StacklessException.INSTANCE;
			}

			// If we have too many centers, let's trim them
			if (patternCount > 3) {
				// Drop candidates whose module size strays too far from the average
				float totalModuleSize = 0.0f;
				float squareModuleSize = 0.0f;
				for (SizedPoint point : finder.candidates) {
					float size = point.estimatedModuleSize;
					totalModuleSize += size;
					squareModuleSize += size * size;
				}
				float averageModuleSize = totalModuleSize / patternCount;
				// Population standard deviation as sqrt(mean of squares minus square of mean);
				// sizes 2 and 4 give mean 3, mean square 10, deviation 1.
				float stdDev = (float) Math.sqrt(squareModuleSize / patternCount - averageModuleSize * averageModuleSize);
				Collections.sort(finder.candidates, new ObjectFinder.DistanceComparator(averageModuleSize, null));

				// Filter outlier possibilities
				float limit = Math.max(0.2f * averageModuleSize, stdDev);

				// Stops as soon as three remain; index-- makes up for the shift after a removal.
				for (int index = 0; index < finder.candidates.size() && finder.candidates.size() > 3; index++) {
					SizedPoint center = finder.candidates.get(index);
					if (Math.abs(center.estimatedModuleSize - averageModuleSize) > limit) {
						finder.candidates.remove(index);
						index--;
					}
				}
			}

			if (finder.candidates.size() > 3) {
				// We need to pick the best three
				float totalModuleSize = 0.0f;
				for (SizedPoint possibleCenter : finder.candidates) {
					totalModuleSize += possibleCenter.estimatedModuleSize;
				}
				float averageModuleSize = totalModuleSize / finder.candidates.size();
				Collections.sort(finder.candidates, new ObjectFinder.ByCountAndDistanceComparator(averageModuleSize, null));
				List<SizedPoint> candidates = finder.candidates;
				// Clearing the sublist cuts the shared candidate list down to its first three in
				// place.
				candidates.subList(3, candidates.size()).clear();
			}

			SizedPoint[] patternInfo = {
					finder.candidates.get(0),
					finder.candidates.get(1),
					finder.candidates.get(2)
			};
			// Order best patterns for orientation
			IndexRange.orderBestPatterns(patternInfo);

			IndexRange bottomLeft = patternInfo[0];
			IndexRange topLeft = patternInfo[1];
			IndexRange topRight = patternInfo[2];

			// Approximate module size
			float moduleSizeTopRight = detector.calculateModuleSize(topLeft, topRight);
			float moduleSize = (detector.calculateModuleSize(topLeft, bottomLeft) + moduleSizeTopRight) / 2.0f;
			if (moduleSize < 1.0f) {
				throw StacklessException.INSTANCE;
			}
			int tltrCentersDimension = AccountUtils.round(
					AccountUtils.distance(topLeft.x, topLeft.y, topRight.x, topRight.y) / moduleSize);
			// Finder centres sit 3.5 modules in from each edge, so centre distance plus 7 is the
			// side; 14 modules between centres gives 21.
			int dimension = (AccountUtils.round(
					AccountUtils.distance(topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y) / moduleSize)
					+ tltrCentersDimension) / 2 + 7;
			// A QR code dimension is always 1 modulo 4
			switch (dimension & 3) {
				case 0:
					dimension++;
					break;
				case 2:
					dimension--;
					break;
				case 3:
					throw StacklessException.INSTANCE;
			}
			Version provisionalVersion = Version.getProvisionalVersionForDimension(dimension);

			// Available alignment patterns and estimating
			int modulesBetweenFPCenters = provisionalVersion.getDimensionForVersion() - 7;

			IndexRange alignmentPattern = null;
			int am = provisionalVersion.alignmentPatternCenters.length;
			if (am > 0) {
				float bottomRightX = topRight.x - topLeft.x + bottomLeft.x;
				float bottomRightY = topRight.y - topLeft.y + bottomLeft.y;
				// The alignment pattern centre is three modules closer to top-left than the
				// bottom-right finder-centre position; dimension 25 gives 1 - 3/18, about 0.833.
				float correctionToTopLeft = 1.0f - 3.0f / modulesBetweenFPCenters;
				int estAlignmentX = (int) AezTweaks.interpolate(bottomRightX, topLeft.x,
						correctionToTopLeft, topLeft.x);
				int estAlignmentY = (int) AezTweaks.interpolate(bottomRightY, topLeft.y,
						correctionToTopLeft, topLeft.y);

				// Kind of arbitrary -- expand search radius before giving up
				for (int i = 4; i <= 16; i <<= 1) {
					try {
						alignmentPattern = detector.findAlignmentInRegion(moduleSize, estAlignmentX, estAlignmentY,
								i);
						break;
					} catch (StacklessException re) {
						// try next round
					}
				}
				// If we didn't find alignment pattern... well try anyway without it
			}

			// 3.5 is the centre of a 7-module finder pattern, so dimension - 3.5 is the centre on
			// the far side.
			float dimMinusThree = dimension - 3.5f;
			float bottomRightX;
			float bottomRightY;
			float sourceBottomRight;
			if (alignmentPattern != null) {
				bottomRightX = alignmentPattern.x;
				bottomRightY = alignmentPattern.y;
				// The alignment pattern centre sits three modules further in than a finder centre.
				sourceBottomRight = dimMinusThree - 3.0f;
			} else {
				// No alignment pattern, so derive the bottom-right corner from the other three
				bottomRightX = topRight.x - topLeft.x + bottomLeft.x;
				bottomRightY = topRight.y - topLeft.y + bottomLeft.y;
				sourceBottomRight = dimMinusThree;
			}
			PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(
					3.5f,
					3.5f,
					dimMinusThree,
					3.5f,
					sourceBottomRight,
					sourceBottomRight,
					3.5f,
					dimMinusThree,
					topLeft.x,
					topLeft.y,
					topRight.x,
					topRight.y,
					bottomRightX,
					bottomRightY,
					bottomLeft.x,
					bottomLeft.y
			);
			BitMatrix sampler = GridSampler.gridSampler.sampleGrid(detector.image, dimension, dimension, transform);

			// Point order is bottom-left, top-left, top-right, then the alignment pattern when
			// found.
			points = alignmentPattern == null
					? new IndexRange[]{bottomLeft, topLeft, topRight}
					: new IndexRange[]{bottomLeft, topLeft, topRight, alignmentPattern};
			decoderResult = decoder.decode(sampler, hints);
		}
		Object qrMetadata = decoderResult.other;
		// For a mirrored code, bottom-left and top-right trade places so the points match the
		// unmirrored reading.
		if (qrMetadata instanceof MirroredMetadata && ((MirroredMetadata)qrMetadata).mirrored && points != null && points.length >= 3) {
			// Mirrored code: swap the bottom-left and top-right points
			IndexRange bottomLeft = points[0];
			points[0] = points[2];
			points[2] = bottomLeft;
		}
		Result result = new Result(decoderResult.text, decoderResult.rawBytes, points, BarcodeFormat.QR_CODE);
		List<byte[]> byteSegments = decoderResult.byteSegments;
		if (byteSegments != null) {
			result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
		}
		String ecLevel = decoderResult.ecLevel;
		if (ecLevel != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
		}
		// A negative value in either field means no structured append data.
		if (decoderResult.structuredAppendParity >= 0 && decoderResult.structuredAppendSequenceNumber >= 0) {
			result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.structuredAppendSequenceNumber);
			result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.structuredAppendParity);
		}
		return result;
	}

	/**
	 * Detector and finder are built inside each decode call, so nothing here carries over between
	 * calls.
	 */
	@Override
	public void reset() {
		// do nothing
	}

}
