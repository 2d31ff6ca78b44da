/*
 * writeSample and onDrawFrame share the frame fields under the object's lock, so a draw never
 * pairs one frame's bytes with another frame's size. Each write also asks the view for a redraw.
 */
package com.dalriren.app.ipcamera;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 视频画面渲染（替身）：保存最新一帧 YUV420 画面并请求重绘，绘制时按画面平均亮度清屏；不做 YUV 纹理渲染
 */
public class MyRender implements GLSurfaceView.Renderer {
    private final GLSurfaceView view;
    private byte[] yuv;
    private int width, height;

    public MyRender(GLSurfaceView view) {
        this.view = view;
    }

    public synchronized void writeSample(byte[] yuv, int width, int height) {
        this.yuv = yuv;
        this.width = width;
        this.height = height;
        view.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        GLES20.glViewport(0, 0, w, h);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        float level = 0f;
        if (yuv != null && width * height > 0) {
            long sum = 0;
            // Reads every 97th byte of the first width*height bytes, which is the Y plane of
            // YUV420; & 0xff turns Java's signed byte into 0-255.
            for (int i = 0; i < width * height; i += 97) {
                sum += yuv[i] & 0xff;
            }
            // For a 14x7 frame, indices 0 and 97 are read. Values of 200 and 100 give 300 / (194 /
            // 97f = 2) / 255 ≈ 0.59.
            level = sum / ((width * height + 96) / 97f) / 255f;
        }
        GLES20.glClearColor(level, level, level, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
