/*
 * Runnable whose only work is calling AudioEffectSettings.initialize() when executed.
 */
package unnamed;

public final class WarmUpTask implements Runnable {
    @Override
    public void run() {
        AudioEffectSettings.initialize();
    }
}
