/*
 * Fills a RecyclerView with a fixed set of 12 cells. onCreateViewHolder starts the flower and sun
 * frame animations on every new cell, and onBindViewHolder then styles each cell by its position.
 * Position 0 becomes an add-friend cell with its own toast listener. Every other position gets an
 * alternating background colour and uses the adapter itself as its click listener, which passes
 * the clicked view on to the FoodActionCallback. The public map records which sun view was last
 * bound at each position.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;

import java.util.HashMap;
import java.util.Map;

public class FlowerRecyclerViewAdapter extends
		RecyclerView.Adapter<FlowerRecyclerViewAdapter.GridViewHolder> implements
		View.OnClickListener {

	public static boolean flag=false;
	private Context context;
	private FoodActionCallback callback;
	/**
	 * Maps a position to the sun ImageView of the holder most recently bound there; a recycled
	 * holder can be stored under several keys.
	 */
	public Map<Integer, View> map;

	public interface FoodActionCallback {
		void addAction(View view);
	}

	public FlowerRecyclerViewAdapter(Context context, FoodActionCallback callback) {
		this.context = context;
		this.callback = callback;
		map=new HashMap<Integer, View>();
	}

	@Override
	public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		GridViewHolder gridViewHolder = new GridViewHolder(LayoutInflater.from(
				context).inflate(R.layout.item_recycle_food, parent, false));
		// The cast needs the anim_flower_flower drawable to be an animation list. The animation
		// starts once per created holder, not on each bind.
		gridViewHolder.flower.setBackgroundResource(R.drawable.anim_flower_flower);
		AnimationDrawable animation = (AnimationDrawable) gridViewHolder.flower.getBackground();
		animation.start();//播放动画
		
		gridViewHolder.sun.setBackgroundResource(R.drawable.anim_flower_sun);
		AnimationDrawable animationsun = (AnimationDrawable) gridViewHolder.sun.getBackground();
		animationsun.start();
		return gridViewHolder;
	}
	
	@Override
	public void onBindViewHolder(GridViewHolder holder, int position) {
		// Recorded before the switch, so position 0 is stored as well even though its animations
		// are cleared below.
		map.put(position, holder.sun);
		switch (position) {
			case 0:
				holder.item.setBackgroundResource(R.mipmap.add_friend);
				holder.add.setVisibility(View.VISIBLE);
				// Clearing both backgrounds removes the running flower and sun animations from the
				// add-friend cell.
				holder.flower.setBackgroundResource(0);
				holder.sun.setBackgroundResource(0);
				holder.item.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						Toast toast = Toast.makeText(context,"我要加好友！",Toast.LENGTH_SHORT);
						// makeText returns a non-null Toast, so the instanceof test is true and
						// the toast is always shown through VdsAgent.showToast.
						if (!(toast instanceof Toast)) {
							toast.show();
						} else {
							VdsAgent.showToast(toast);
						}
					}
				});
				break;
			case 1:
			case 2:
			case 3:
				// Positions are grouped in fours, and each group flips the mapping of odd and
				// even. Position 2 (type 0, even) gets item_flower_bg_j, and position 5 (type 1,
				// odd) also gets item_flower_bg_j. Cases 12 to 23 are not reached while
				// getItemCount returns 12.
				setBG(holder, position,0);
				break;
			case 4:
			case 5:
			case 6:
			case 7:
				setBG(holder, position,1);
				break;
			case 8:
			case 9:
			case 10:
			case 11:
				setBG(holder, position,0);
				break;
			case 12:
			case 13:
			case 14:
			case 15:
				setBG(holder, position,1);
				break;

			case 16:
			case 17:
			case 18:
			case 19:
				setBG(holder, position,0);
				break;
			case 20:
			case 21:
			case 22:
			case 23:
				setBG(holder, position,1);
				break;

			default:
				break;
		}
	}
	
	/**
	 * Resets the add icon and the listener that a holder reused from position 0 would still carry.
	 * type 0 gives even positions item_flower_bg_j, and type 1 swaps the two colours.
	 */
	private void setBG(GridViewHolder holder, int position,int type){
		holder.add.setVisibility(View.GONE);
		holder.item.setOnClickListener(this);
		if(type==0){
			if (position % 2 == 0) {
				holder.item.setBackgroundColor(context.getResources().getColor(R.color.item_flower_bg_j));
			} else {
				holder.item.setBackgroundColor(context.getResources().getColor(R.color.item_flower_bg_o));
			}
		}else{
			if (position % 2 == 0) {
				holder.item.setBackgroundColor(context.getResources().getColor(R.color.item_flower_bg_o));
			} else {
				holder.item.setBackgroundColor(context.getResources().getColor(R.color.item_flower_bg_j));
			}
		}
		
	}

	@Override
	public int getItemCount() {

		// A fixed count; no data source is consulted, so positions 0 to 11 are the only ones ever
		// bound.
		return 12;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		// Clicks reach the callback only for cells given this listener by setBG; a null callback
		// ignores them.
		VdsAgent.onClick(this, view);
		if (callback != null)
			callback.addAction(view);
	}

	/**
	 * Caches the four child views of item_recycle_food, found once when the holder is created.
	 */
	public static class GridViewHolder extends RecyclerView.ViewHolder {
		ImageView flower;
		ImageView sun;
		RelativeLayout item;
		ImageView add;

		GridViewHolder(View foodItemLayout) {
			super(foodItemLayout);
			flower = (ImageView) foodItemLayout.findViewById(R.id.im_flower);
			sun = (ImageView) foodItemLayout.findViewById(R.id.iv_sun);
			item = (RelativeLayout) foodItemLayout.findViewById(R.id.rl_item);
			add = (ImageView) foodItemLayout.findViewById(R.id.iv_add);
		}
	}


}
