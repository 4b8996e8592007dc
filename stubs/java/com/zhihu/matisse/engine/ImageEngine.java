// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine: what the caller names to draw the
// gallery's pictures. The stand-in picks through Android's own picker, which draws them itself,
// so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
