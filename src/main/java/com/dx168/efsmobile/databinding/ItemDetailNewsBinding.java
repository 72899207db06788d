/*
 * Wraps the item_detail_news layout so callers reach its views through typed fields instead of
 * repeated lookups. The two inflate methods build the view tree and pass its root to bind, which
 * finds the six required children by ID and gives them, with the root, to the private constructor.
 * Each field is set once and never reassigned, so a holder can keep the binding for the life of
 * the row.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemDetailNewsBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView ivImg;

	@NonNull
	public final RelativeLayout rlItem;

	@NonNull
	public final TextView tvName;

	@NonNull
	public final TextView tvTime;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final View viewGen;

	private ItemDetailNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
			@NonNull RelativeLayout rlItem, @NonNull TextView tvName, @NonNull TextView tvTime,
			@NonNull TextView tvTitle, @NonNull View viewGen) {
		this.rootView = rootView;
		this.ivImg = ivImg;
		this.rlItem = rlItem;
		this.tvName = tvName;
		this.tvTime = tvTime;
		this.tvTitle = tvTitle;
		this.viewGen = viewGen;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is handed to the inflater only so it can build layout params for the root,
		// and attaching is done separately below; with attachToParent true and a null parent,
		// addView throws NullPointerException.
		View root = inflater.inflate(R.layout.item_detail_news, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDetailNewsBinding bind(@NonNull View rootView) {
		int id;
		// id always holds the ID being looked up, so a null result breaks out with that ID still
		// set; for example, a layout lacking tv_time passes three checks, stops at the fourth and
		// the message names tv_time.
		missingId: {
			id = R.id.iv_img;
			ImageView ivImg = rootView.findViewById(id);
			if (ivImg == null) {
				break missingId;
			}

			id = R.id.rl_item;
			RelativeLayout rlItem = rootView.findViewById(id);
			if (rlItem == null) {
				break missingId;
			}

			id = R.id.tv_name;
			TextView tvName = rootView.findViewById(id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tv_time;
			TextView tvTime = rootView.findViewById(id);
			if (tvTime == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.view_gen;
			View viewGen = rootView.findViewById(id);
			if (viewGen == null) {
				break missingId;
			}

			// The root is cast to LinearLayout, so a root of any other type throws
			// ClassCastException here.
			return new ItemDetailNewsBinding((LinearLayout) rootView, ivImg, rlItem, tvName, tvTime,
					tvTitle, viewGen);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
