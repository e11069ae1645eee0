/*
 * A ReviewSurfaceView drawn on a wallpaper engine's surface. init attaches the engine's holder and
 * keeps the preview check as a supplier, so each read gets the engine's current state.
 */
package com.syvetor.yyw.wallpager;

import android.content.Context;
import android.view.SurfaceHolder;

import com.syvetor.wallpager.ReviewSurfaceView;

import java.util.function.BooleanSupplier;

/**
 * Live1WallpaperService 的绘制视图：画在壁纸引擎的 surface 上
 */
public class SurfaceView1 extends ReviewSurfaceView {
    /** 引擎当前是否是预览 */
    public BooleanSupplier isPreview;

    public SurfaceView1(Context context) {
        super(context);
    }

    public void init(SurfaceHolder holder, BooleanSupplier isPreview) {
        this.isPreview = isPreview;
        setHolder(holder);
        // 引擎自己转发 surface 事件，不再让 holder 回调一次
        holder.removeCallback(this);
    }
}
