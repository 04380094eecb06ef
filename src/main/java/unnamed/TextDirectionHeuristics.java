package unnamed;

/**
 * Contains known text direction heuristics.
 *
 */
public final class TextDirectionHeuristics {
    /**
     * LTR and RTL have no heuristic and always return their fixed estimate. The FIRSTSTRONG
     * variants return that estimate only when no strong character is found.
     */
    public static final TextDirectionHeuristic LTR =
            new TextDirectionHeuristicInternal(null, false);

    public static final TextDirectionHeuristic RTL =
            new TextDirectionHeuristicInternal(null, true);

    public static final TextDirectionHeuristic FIRSTSTRONG_LTR =
            new TextDirectionHeuristicInternal(FirstStrongHeuristic.INSTANCE, false);

    public static final TextDirectionHeuristic FIRSTSTRONG_RTL =
            new TextDirectionHeuristicInternal(FirstStrongHeuristic.INSTANCE, true);

    static {
        AnyStrongHeuristic anyStrong = AnyStrongHeuristic.ANY_STRONG_RTL;
    }

    /**
     * These are the return values of TextHeuristic.checkDirection.
     */
    private static final int STATE_TRUE = 0;
    private static final int STATE_FALSE = 1;
    private static final int STATE_UNKNOWN = 2;

    // Heuristic rule implementations
    public interface TextHeuristic {
        /**
         * Checks the direction of the CharSequence.

         * @param cs CharSequence itself
         * @param start Start position of the text.
         * @param length Length of the text.
         * @return One of STATE_TRUE, STATE_FALSE or STATE_UNKNOWN.
         */
        int checkDirection(CharSequence cs, int start, int length);
    }

    public static abstract class BaseDirectionHeuristic
            implements TextDirectionHeuristic {
        public final TextHeuristic heuristic;

        public abstract boolean rtlEstimate();

        public BaseDirectionHeuristic(TextHeuristic interpreter) {
            heuristic = interpreter;
        }

        @Override
        public boolean isRtlText(CharSequence cs, int start, int length) {
            // Rejects ranges that run past the end. For example, with 10 characters, start 8 and
            // length 3, 10 - 3 = 7 < 8, so it throws. Subtracting avoids the int overflow that
            // start + length could hit.
            if (cs == null || start < 0 || length < 0
                    || cs.length() - length < start) {
                throw new IllegalArgumentException();
            }
            // With no heuristic the text itself is never inspected.
            if (heuristic == null) return rtlEstimate();
            switch (heuristic.checkDirection(cs, start, length)) {
                case STATE_TRUE: return true;
                case STATE_FALSE: return false;
                default: return rtlEstimate();
            }
        }
    }

    public static class TextDirectionHeuristicInternal extends BaseDirectionHeuristic {

        public final boolean overrideEstimate;

        public TextDirectionHeuristicInternal(TextHeuristic interpreter, boolean overrideEstimate) {
            super(interpreter);
            this.overrideEstimate = overrideEstimate;
        }

        @Override
        public boolean rtlEstimate() {
            return overrideEstimate;
        }
    }

    /**
     * Classifies only the sign of the directionality represented by the passed byte.

     * @param directionality A byte representing the directionality of the text. In Java,
     *     it is the result of a call to Character.getDirectionality()
     * @return STATE_TRUE for right-to-left, STATE_FALSE for left-to-right,
     *     STATE_UNKNOWN otherwise.
     */
    public static int classifyDirection(int directionality) {
        // Only plain L, R and AL count as strong here. Embedding and override marks stay unknown.
        switch (directionality) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT: return STATE_FALSE;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC: return STATE_TRUE;
            default: return STATE_UNKNOWN;
        }
    }

    /**
     * Classifies only the sign of the directionality represented by the passed byte.
     * <p>This is a strict form of {@link #classifyDirection(int)} that also counts
     * embeddings and overrides as strong directions.
     *
     * @param directionality A byte representing the directionality of the text. In Java,
     *     it is the result of a call to Character.getDirectionality()
     * @return STATE_TRUE for right-to-left, STATE_FALSE for left-to-right,
     *     STATE_UNKNOWN otherwise.
     */
    public static int classifyDirectionStrict(int directionality) {
        switch (directionality) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE: return STATE_FALSE;

            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC: return STATE_TRUE;

            default: return STATE_UNKNOWN;
        }
    }

    public static class FirstStrongHeuristic implements TextHeuristic {
        public static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic();

        @Override
        public int checkDirection(CharSequence cs, int start, int length) {
            int state = STATE_UNKNOWN;
            // Stops at the first character with a definite direction, and an empty range stays
            // unknown. The strict classification makes embedding and override marks decide the
            // direction.
            for (int i = start, e = start + length; i < e && state == STATE_UNKNOWN; ++i) {
                state = classifyDirectionStrict(Character.getDirectionality(cs.charAt(i)));
            }
            return state;
        }
    }

    /**
     * When the looked-for direction appears, that result is returned at once. If only the opposite
     * direction appears, the opposite result is returned. With no strong character at all the
     * result is unknown.
     */
    public static class AnyStrongHeuristic implements TextHeuristic {
        public static final AnyStrongHeuristic ANY_STRONG_RTL = new AnyStrongHeuristic(true);

        public final boolean rtl;

        public AnyStrongHeuristic(boolean rtl) {
            this.rtl = rtl;
        }

        @Override
        public int checkDirection(CharSequence cs, int start, int length) {
            boolean sawRtl = false;
            boolean sawLtr = false;
            // Uses the non-strict classification, so embedding and override marks are ignored
            // here.
            for (int i = start, e = start + length; i < e; ++i) {
                switch (classifyDirection(Character.getDirectionality(cs.charAt(i)))) {
                    case STATE_TRUE: {
                        if (rtl) {
                            return STATE_TRUE;
                        }
                        sawRtl = true;
                        break;
                    }
                    case STATE_FALSE: {
                        if (!rtl) {
                            return STATE_FALSE;
                        }
                        sawLtr = true;
                        break;
                    }
                    default:
                }
            }
            if (sawRtl || sawLtr) {
                return rtl ? STATE_FALSE : STATE_TRUE;
            }
            return STATE_UNKNOWN;
        }
    }

}
