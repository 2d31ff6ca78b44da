package com.dalriren.app.ui;

import com.previewlibrary.GPreviewActivity;

/**
 * 评论图片的大图预览
 */
public class ImageLookActivity extends GPreviewActivity {
}
