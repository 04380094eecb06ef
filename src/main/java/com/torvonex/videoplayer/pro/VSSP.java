/*
 * Declares VSSP, a final subclass of ProAppBase that adds no members.
 */
package com.torvonex.videoplayer.pro;

import unnamed.ProAppBase;

public final class VSSP extends ProAppBase {
}
