/*
 * Drives a RecyclerView of detection rows that animate one after another. onBindViewHolder gives
 * each animating row a task that spins its status icon, and the row at position 0 starts at once.
 * When an animation ends, it marks its item DONE and runs the next item's task. The last row
 * reports onDetectFinished. destroy() sets a flag that stops the chain and suppresses that report.
 */
package com.syvetor.wifi.review;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.step.R;

import java.util.List;

public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.MyHolder> {

    private List<DetectItem> mDetectList;

    private boolean mIsSignalPlusDetect;

    /**
     * Read only in onAnimationEnd, so it takes effect when the current row's animation ends, not
     * mid-spin.
     */
    private boolean needDestroy;

    private OnDetectListener mOnDetectListener;

    private Context mContext;

    public DetectListAdapter(Context context, boolean isSignalPlusDetect, OnDetectListener detectListener) {
        mContext = context;
        mIsSignalPlusDetect = isSignalPlusDetect;
        mOnDetectListener = detectListener;
    }

    /**
     * The task captures the view and index but looks up the item only when it runs.
     */
    private Runnable getProcessAnimTask(final ImageView statusView, int index) {
        return () -> {
            DetectItem item = mDetectList.get(index);
            ObjectAnimator animator = ObjectAnimator.ofFloat(statusView, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0.0F, 360.0F);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.setDuration(500);
            // A repeat count of 2 means three passes of 500 ms, so about 1.5 s per row.
            animator.setRepeatCount(2);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    item.setStatus(DetectItem.DetectStatus.PROCESSING);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    statusView.setImageResource(R.drawable.hh_step_wifi_icon_detect_item_done);
                    item.setStatus(DetectItem.DetectStatus.DONE);
                    // Stops at the last index or after destroy. Only a completed last row, not a
                    // destroyed chain, fires onDetectFinished. For a list of 5, index 4 finishes.
                    if (mDetectList.size() - 1 == index || needDestroy) {
                        if (!needDestroy) {
                            // 动画结束回调
                            mOnDetectListener.onDetectFinished();
                        }
                    } else {
                        // The next row must already have been bound with animating true, since its
                        // animTask is only set in onBindViewHolder.
                        mDetectList.get(index + 1).getAnimTask().run();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        };
    }

    public void destroy() {
        needDestroy = true;
    }

    @Override
    public int getItemCount() {
        return mDetectList != null ? mDetectList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // In signal-plus mode only position 4 uses type 1, the layout with a divider. Every other
        // position uses type 0.
        return mIsSignalPlusDetect ? (position == 4 ? 1 : 0) : 0;
    }

    public List<DetectItem> getmDetectList() {
        return mDetectList;
    }

    public void setData(List<DetectItem> detectItems) {
        // A null or empty list is ignored and the previous data is kept.
        if (detectItems != null && detectItems.size() > 0) {
            mDetectList = detectItems;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DetectItem item = mDetectList.get(position);
        holder.tvDetectContent.setText(item.getContent());
        // Holders are recycled, so the icon is reset to the processing image on every bind.
        holder.ivDetectStatus.setImageResource(R.drawable.hh_step_wifi_icon_detect_item_processing);
        if (item.animating) {
            holder.ivDetectStatus.setVisibility(View.VISIBLE);
            // Rebinding replaces the task with one tied to this holder's icon view.
            item.setAnimTask(getProcessAnimTask(holder.ivDetectStatus, position));

            // Only the first row starts itself. Later rows wait for their predecessor's
            // onAnimationEnd.
            if (position == 0) {
                item.getAnimTask().run();
            }
        } else {
            holder.ivDetectStatus.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public DetectListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        if (viewType == 0) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.hh_step_wifi_item_detect, parent, false);
        } else {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.hh_step_wifi_item_detect_with_divider, parent, false);
        }
        return new MyHolder(inflate);
    }

    protected static class MyHolder extends RecyclerView.ViewHolder {

        TextView tvDetectContent;
        ImageView ivDetectStatus;
        TextView tvNetOptTitle;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvDetectContent = itemView.findViewById(R.id.tv_detect_content);
            ivDetectStatus = itemView.findViewById(R.id.iv_detect_status);
            tvNetOptTitle = itemView.findViewById(R.id.tv_net_opt_title);
            // The title view is optional. Only layouts that contain tv_net_opt_title receive the
            // text.
            if (tvNetOptTitle != null) {
                tvNetOptTitle.setText(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface OnDetectListener {
        /**
         * 检测完成回调
         */
        void onDetectFinished();
    }
}
