package com.syvetor.debugtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syvetor.debugtool.model.subitem.DebugModelItemCopyFac;

public class CopyItemView extends LinearLayout implements ItemBinder<DebugModelItemCopyFac.DebugModelItemCopy> {

    public CopyItemView(Context context) {
        this(context, null);
    }

    public CopyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(DebugModelItemCopyFac.DebugModelItemCopy debugModelItemModelItemCopy) {

    }
}
