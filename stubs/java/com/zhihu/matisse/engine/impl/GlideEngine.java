// Stand-in for Matisse's com.zhihu.matisse.engine.impl.GlideEngine, the Glide-backed ImageEngine
// (see ImageEngine: the stand-in's picker draws its own pictures).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
