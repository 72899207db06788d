/*
 * Feeds a RecyclerView with tiles of selected image paths, which Glide loads center-cropped, with
 * tile heights set so that three tiles fit across the screen. In edit mode, a trailing add tile
 * appears while fewer than three images are held. In show-only mode, only images appear and their
 * delete icons are hidden. Clicks on images, delete icons and the add tile all reach one
 * OnImgItemClickListener together with the adapter position. setOnlyShow must be called before
 * holders are created, since it changes the item count, the view types and the tile size, and it
 * does not notify the view.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.nortevio.tools.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: com.dx168.efsmobile.zeroDialogue.ImgSelectedAdapter
 * @Function: 选图片功能
 */

public class ImgSelectedAdapter extends RecyclerView.Adapter {
    /**
     * Tile height in pixels is a third of the screen width less 75 dp. For example, a screen 1080
     * px wide where 75 dp is 225 px gives (1080 - 225) / 3 = 285.
     */
    private int imgSize;
    private Activity activity;
    private OnImgItemClickListener clickListener;//图片点击 事件

    public static final int TYPE_NORMAL = 1;//正常
    public static final int TYPE_ADD = 2;//这是选图
    private boolean isOnlyShow = false; // 只展示，不删除

    /**
     * Stays null until the first setImg, and getImgCount and getItemCount treat null as empty.
     */
    private List<String> img;

    public ImgSelectedAdapter(Activity activity) {
        this.activity = activity;
        imgSize = (int) ((DensityUtil.getScreenWidth(activity.getResources()) - DensityUtil.dp2px(activity.getResources(), 75.0F)) / 3.0F);
    }

    /**
     * Copies the given paths into the adapter's own list, so later changes to the caller's list
     * are not seen. A null argument clears all images.
     */
    public void setImg(List<String> img) {
        if (this.img == null) {
            this.img = new ArrayList<>();
        }
        this.img.clear();
        if (img != null) {
            this.img.addAll(img);
        }
        notifyDataSetChanged();
    }

    /**
     * Once set, this returns the adapter's live list, so a caller who edits it must notify the
     * adapter itself. Before setImg, it returns a new empty list each time.
     */
    public List<String> getImg() {
        if (img == null) {
            return new ArrayList<>();
        } else {
            return img;
        }
    }

    public void deleteImg(int position) {
        img.remove(position);
        notifyDataSetChanged();
    }

    public int getImgCount() {
        return img == null ? 0 : img.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_ADD == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_add, parent, false);
            AddIconViewHolder vh = new AddIconViewHolder(view);
            // The add tile gets the same height as the image tiles.
            vh.rlAddRoot.getLayoutParams().height = imgSize;
            return vh;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_selected, parent, false);
            ImgSelectedViewHolder vh = new ImgSelectedViewHolder(view);
            if (isOnlyShow) {
                // Show-only mode uses a 57 dp margin and writes the result back into imgSize, so
                // every holder created afterwards uses the larger size, add tiles included.
                imgSize = (int) ((DensityUtil.getScreenWidth(activity.getResources()) - DensityUtil.dp2px(activity.getResources(), 57.0F)) / 3.0F);
                vh.rlImgRoot.getLayoutParams().height = imgSize;
            } else {
                vh.rlImgRoot.getLayoutParams().height = imgSize;
            }
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (TYPE_NORMAL == getItemViewType(position)) {
            ImgSelectedViewHolder vh = (ImgSelectedViewHolder) holder;
            if (isOnlyShow) {
                vh.ivDelete.setVisibility(View.GONE);
            }
            if (img != null) {
                // The position equals the image index, because the add tile, when present, always
                // comes last.
                Glide.with(activity).load(img.get(position)).apply(new RequestOptions().priority(Priority.HIGH).centerCrop()).into(vh.ivImg);
            }

        } else if (TYPE_ADD == getItemViewType(position)) {
            AddIconViewHolder vh = (AddIconViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // Show-only mode counts images only, so 0 images give 0 items.
        if (isOnlyShow) {
            return img == null || img.isEmpty() ? 0 : img.size();
        } else {
            // 不足3张时末尾多出一项用于显示添加图标
            return img == null || img.isEmpty() ? 1 : (img.size() < 3 ? img.size() + 1 : img.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isOnlyShow) {
            return TYPE_NORMAL;
        } else {
            // With 2 images the count is 3 and position 2 is the add tile. With 3 images the count
            // is 3 and getImgCount is not below 3, so all three are images. With none, position 0
            // is the add tile.
            return position == (getItemCount() - 1) && getImgCount() < 3 ? TYPE_ADD : TYPE_NORMAL;
        }
    }

    public void setOnImgItemClickListener(OnImgItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnlyShow(boolean onlyShow) {
        isOnlyShow = onlyShow;
    }

    public interface OnImgItemClickListener {
        void onClick(View v, int position);
    }

    /**
     * ButterKnife.bind fills these fields through the matching binding class, so the fields need
     * package access and must keep their names.
     */
    class ImgSelectedViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlImgRoot;
        ImageView ivImg;
        ImageView ivDelete;

        public ImgSelectedViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * This receives clicks on both the image and the delete icon. getAdapterPosition can be
         * RecyclerView.NO_POSITION while the holder is being removed.
         */
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    class AddIconViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImdAdd;
        RelativeLayout rlAddRoot;

        public AddIconViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // The add tile is always the last item, so the position it reports equals the current
            // image count.
            rlAddRoot.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClick(view, getAdapterPosition());
                }
            });
        }
    }
}
