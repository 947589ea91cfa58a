/*
 * Renders a category list in which one row is highlighted with a footer line, a lighter
 * background, darker text and bold type, while the other rows get the opposite styling. The
 * highlighted row is the one whose layout position equals selectedPosition. setSelectedPosition
 * moves the highlight and redraws every row. A category's complete flag shows both the completion
 * icon and the completion label.
 */
package com.module.picking.mvp.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.base.BaseAdapter;
import com.module.picking.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class CreateBatchCategoryAdapter extends BaseAdapter<CreateBatchCategoryBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public CreateBatchCategoryAdapter(@Nullable List<CreateBatchCategoryBean> data) {
        super(R.layout.item_create_batch_category, data);
    }

    public final void setSelectedPosition(int position) {
        // Choosing the row that is already selected skips a needless full redraw.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        // A full refresh is needed because both the previously selected row and the new one must
        // be rebound.
        notifyDataSetChanged();
    }

    protected void renderCategory(@NotNull BaseViewHolder helper, @NotNull CreateBatchCategoryBean item) {
        int typeface;
        helper.setText(R.id.tv_category_name, item.getCategory()).setGone(R.id.iv_pick_complete, item.getComplete())
                .setGone(R.id.tv_pick_complete, item.getComplete());

        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setVisible(R.id.view_footer_line, true)
                    .setBackgroundColor(R.id.cl, mContext.getResources().getColor(R.color.color_f))
                    .setTextColor(R.id.tv_category_name, mContext.getResources().getColor(R.color.color_3));
            typeface = Typeface.BOLD;
        } else {
            // Every style is reset here as well, because a recycled holder may still carry the
            // highlighted look.
            helper.setVisible(R.id.view_footer_line, false)
                    .setBackgroundColor(R.id.cl, mContext.getResources().getColor(R.color.color_F5))
                    .setTextColor(R.id.tv_category_name, mContext.getResources().getColor(R.color.color_6));
            typeface = Typeface.NORMAL;
        }
        ((TextView) helper.getView(R.id.tv_category_name)).setTypeface(Typeface.defaultFromStyle(typeface));
    }

    @Override
    public void convert(BaseViewHolder helper, CreateBatchCategoryBean item) {
        renderCategory(helper, item);
    }
}
