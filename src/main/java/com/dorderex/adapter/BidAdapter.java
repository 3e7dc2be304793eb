/*
 * Feeds a ListView of investment deals whose first row is an image carousel. getItemViewType sends
 * position 0 to the carousel, built from the image paths in jsonarray and the links in binnerUrl,
 * and every later position to one of two deal layouts chosen by the bean's deal_h5 value. Each
 * deal row binds text, progress and a status-coloured button from its BidBean. Tapping the button
 * or the row opens a detail page in MyWebView, or broadcasts an intent when the user is not logged
 * in. Both setters must be called before the first row is built, since the carousel is filled only
 * when its view is inflated.
 */
package com.dorderex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.activity.MyWebView;
import com.dorderex.activity.VerificationActivity;
import com.dorderex.bean.BidBean;
import com.dorderex.net.ParamsUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.milevia.wedgiet.ButtonAllConner;
import com.milevia.wedgiet.MyProgressBar;
import com.milevia.wedgiet.RoateTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BidAdapter extends BaseAdapter {
	/**
	 * Backing data. Index 0 is never bound as a deal, because that position always renders the
	 * carousel, so the entry there only supplies the header's slot in getCount.
	 */
	private List<BidBean> list;
	private Context context;
	/**
	 * Screen width in pixels, read once in the constructor. Carousel images are scaled to this
	 * width.
	 */
	private int width;
	private BitmapUtils bitmapUtils;
	/**
	 * Carousel image paths, each appended to the server base URL. Its length also sets how many
	 * indicator dots are drawn.
	 */
	private JSONArray jsonarray;
	/**
	 * Link for each carousel image, by image index. An entry of "#" means a tap on that image does
	 * nothing.
	 */
	private List<String> binnerUrl;
	/**
	 * Colour for status 90 buttons, resolved once from resources instead of on every bind.
	 */
	private int redColor;

	public JSONArray getJsonarray() {
		return jsonarray;
	}

	public void setJsonarray(JSONArray jsonarray) {
		this.jsonarray = jsonarray;
	}

	public void setBinnerUrl(List<String> binnerUrl) {
		this.binnerUrl = binnerUrl;
	}

	public BidAdapter(Context context, List<BidBean> list) {
		this.context = context;
		this.list = list;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		bitmapUtils = new BitmapUtils(context);
		redColor = context.getResources().getColor(R.color.red);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Must cover every value getItemViewType returns: 0 for the carousel, 1 for the plain deal
	 * layout and 2 for the alternate layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else if (list.get(position).getDeal_h5() == 0) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == 0) {
			// The carousel is built only when the view is first inflated. A recycled header is
			// returned as it is, so later changes to jsonarray or binnerUrl are not picked up.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.bid_item_pager,
						null);
				final ViewPager pager = (ViewPager) convertView
						.findViewById(R.id.pager);
				final ArrayList<View> viewlist = new ArrayList<View>();
				if (jsonarray != null) {
					Log.e("jsonarray", jsonarray.length() + "  fadfasfa");
					final List<String> list = new ArrayList<String>();
					int length = jsonarray.length();
					// 图片少于4张时重复一遍
					if (length < 4) {
						// With 3 images this gives 6 pages, and page i loads image i % 3, so each
						// image appears twice.
						length = length * 2;
					}

					for (int i = 0; i < length; i++) {
						View view = View.inflate(context,
								R.layout.bid_pager_item, null);
						// The page index is stored as the tag so the shared click logic can find
						// which link to open.
						view.setTag(i);
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								int tag = (Integer) v.getTag();

								Intent intent = new Intent(context,
										MyWebView.class);
								intent.putExtra("title", "爱财有道");
								int length = jsonarray.length();
								// 图片少于4张时重复过一遍，换算回原来的下标
								if (length < 4) {
									// For example, tag 4 with 3 images maps to 4 % 3 = 1. With 4
									// or more images the tag already equals the image index.
									tag = tag % length;
								}
								Log.e("tag", "tag " + tag);

								// Bounds check because binnerUrl may hold fewer entries than there
								// are images. A missing link shows a toast instead.
								if (binnerUrl.size() > tag) {
									String url = binnerUrl.get(tag).trim();
									if(!"#".equals(url)){
										intent.putExtra("url", url);
										context.startActivity(intent);
									}
								} else {
									Toast.makeText(context, "没有对应url",
											Toast.LENGTH_LONG).show();
								}
							}
						});
						ImageView iv = (ImageView) view.findViewById(R.id.iv);
						String uri = "";
						try {
							// The modulo repeats images over the doubled page count. A
							// JSONException leaves uri empty, but the page is still added.
							uri = "http://203.0.113.10:8082/"
									+ (String) jsonarray.get(i
											% jsonarray.length());

						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// Collects the full image URLs in page order for BidPagerAdapter.
						list.add(uri);
						bitmapUtils.display(iv, uri,
								new BitmapLoadCallBack<View>() {
									@Override
									public void onLoadCompleted(View view,
											String loadUri, Bitmap bitmap,
											BitmapDisplayConfig config,
											BitmapLoadFrom from) {
										// Keeps the aspect ratio at screen width. A 750x300 bitmap
										// on a 1080-pixel screen gives 1080*300/750 = 432.
										// Multiplying first avoids integer truncation. The pager
										// height is reset by each image that loads, so the last
										// one to finish decides it.
										int height = width
												* bitmap.getHeight()
												/ bitmap.getWidth();
										// 动态修改ImageView的宽高
										RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												height);
										pager.setLayoutParams(pagerParams);

										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT, height);
										ImageView t = (ImageView) view;
										t.setImageBitmap(bitmap);
										view.setLayoutParams(params);
									}

									@Override
									public void onLoadFailed(View view,
											String loadUri, Drawable drawable) {

									}
								});
						// FIT_XY stretches the bitmap to the view bounds set in onLoadCompleted.
						iv.setScaleType(ImageView.ScaleType.FIT_XY);
						viewlist.add(view);
					}

					final LinearLayout lin = (LinearLayout) convertView
							.findViewById(R.id.lin);

					// One dot per real image, not per page, so doubled pages share dots. The first
					// dot starts white to match page 0.
					for (int i = 0; i < jsonarray.length(); i++) {
						TextView tv = new TextView(context);
						if (i == 0) {
							tv.setTextColor(Color.WHITE);
						} else {
							tv.setTextColor(Color.BLACK);
						}
						tv.setTextSize(15);
						tv.setText("●");
						// Adds 3dp of horizontal padding on each side of a dot.
						int dip2px = dip2px(context, 3);
						tv.setPadding(dip2px, 0, dip2px, 0);
						lin.addView(tv);
					}

					pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int page) {
							// Maps the page back to its image: page 5 of a doubled 3-image set
							// lights dot 2. getChildAt(i) relies on lin holding only the dots
							// added above.
							page = page % jsonarray.length();
							for (int i = 0; i < jsonarray.length(); i++) {
								if (page == i) {
									((TextView) lin.getChildAt(i))
											.setTextColor(Color.WHITE);
								} else {
									((TextView) lin.getChildAt(i))
											.setTextColor(Color.BLACK);
								}
							}
						}

						@Override
						public void onPageScrolled(int page, float positionOffset,
								int positionOffsetPixels) {

						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}
					});
					// Hands both the page views and their image URLs to the pager adapter.
					pager.setAdapter(new BidPagerAdapter(viewlist, list,context));
					pager.setCurrentItem(0);
					pager.setOffscreenPageLimit(0);
				}

			}
		} else if (type == 1) {
			// 通常理财，没有活动链接的布局
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.adapter_bidlist_item, null);
				holder = new ViewHolder();
				holder.progressBar = (MyProgressBar) convertView
						.findViewById(R.id.process);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_persent = (TextView) convertView
						.findViewById(R.id.tv_persent);
				holder.tv_dead_date = (TextView) convertView
						.findViewById(R.id.tv_dead_date);
				holder.btn_readable = (ButtonAllConner) convertView
						.findViewById(R.id.btn_readable);
				holder.tv_min_money = (TextView) convertView
						.findViewById(R.id.tv_min_money);
				holder.tv_type = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.tv_roate = (RoateTextView) convertView
						.findViewById(R.id.tv_roate);
				holder.tv_dead_date_text = (TextView) convertView
						.findViewById(R.id.tv_dead_date_text);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only positions above 0 reach here, so bean is a real deal.
			final BidBean bean = list.get(position);

			Float.parseFloat(bean
					.getInvest_money_readable().replaceAll(",", ""));
			Float.parseFloat(bean
					.getRemain_money_readable().replaceAll(",", ""));

			// Expects a string such as "45.5%". The sign is stripped and the number is used
			// directly as progress.
			float percent = Float.parseFloat(bean
					.getInvest_percent_readable().replace("%", ""));

			holder.progressBar.setProgress(percent * 1);

			String deadStr = bean.getDeadline_readable();
			// Splits a value such as "30days" into the number "30" (letters and CJK characters
			// removed) and the unit "days" (digits removed), for two separate text views.
			String deadDate = deadStr.replaceAll("[a-zA-Z一-龥]", "");
			String deadDateStr =deadStr.replaceAll("[0-9]", "");
			
			holder.tv_dead_date.setText(deadDate);
			holder.tv_dead_date_text.setText(deadDateStr);

			holder.tv_type.setText(bean.getLoan_type_front_readable());
			float minMoney = Float.parseFloat(bean.getMoney());
			String min = "";
			// Amounts above 10000 are shown in units of 万, so "50000" becomes 5.0 + "万" = "5.0万".
			// Exactly 10000 stays as the raw string.
			if (minMoney > 10000) {
				min = (minMoney / 10000) + "万";
			} else {
				min = bean.getMoney();
			}

			holder.tv_min_money.setText("￥"
					+ bean.getInvest_money_readable() + "/" + min);

			// Sets the button colour by status. Codes 20, 30 and 80 share one colour, 90 uses
			// redColor, and every other code falls to the grey default.
			switch (bean.getStatus()) {
			default:
				holder.btn_readable.setFrontColor(0xFFCCCCCC);
				break;
			case 30:
			case 20:
			case 80:
				holder.btn_readable.setFrontColor(0xFF5CACFF);
				break;
			case 90:
				holder.btn_readable.setFrontColor(redColor);
				break;
			}

			// Drops a ".00" suffix, so "12.00" shows as "12" while "12.50" is unchanged.
			holder.tv_persent.setText(bean.getFee_rate().replace(".00", ""));

			holder.btn_readable.setText(bean.getStatus_readable());

			String deal_type_readable = bean.getDeal_type_readable();

			// Hidden first so a recycled row does not keep a tag from its previous deal.
			holder.tv_roate.setVisibility(View.GONE);
			if (deal_type_readable != null && !"".equals(deal_type_readable)) {
				holder.tv_roate.setVisibility(View.VISIBLE);
				holder.tv_roate.setText(deal_type_readable);
				String color = bean.getDeal_type_color_readable();
				if (color != null && !"".equals(color)) {
					// Turns "#RRGGBB" into "ffRRGGBB" for an opaque ARGB value. Parsing as a long
					// and then casting avoids the overflow parseInt would hit, so "#FF0000" gives
					// 0xFFFF0000.
					color = color.replaceAll("#", "ff");
					holder.tv_roate.setColor((int) Long.parseLong(color, 16));
				}
			}

			holder.tv_title.setText(bean.getTitle());
			
			// A new listener on every bind captures the current position and bean, so recycled
			// rows open the right deal.
			holder.btn_readable.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//此时position=0位viewpager
					if(position>0){
						if(MainApplication.getInstance().isLogin()){
							// A deal at "100%" opens nothing from the button. The row click below
							// has no such check.
							if(!"100%".equals(bean.getInvest_percent_readable())){
								Intent intent = new Intent(context,MyWebView.class);
								
								HashMap<String, String> map = new HashMap<String,String>();
								map.put("id", list.get(position).getId());
								
								// The detail URL is the base path plus the query that ParamsUtil
								// builds from the deal id.
								intent.putExtra("url", "http://203.0.113.10:8082/deal/detail" + ParamsUtil.getParam(map));
								intent.putExtra("title", "标的详情");
								context.startActivity(intent);
							}
						}else{
							//发送广播，进入登录界面
							Intent intent = new Intent("changeme");
							context.sendBroadcast(intent);
						}
					}
				}
			});
		} else {
			// 存在活动链接的布局
			final BidBean bean = list.get(position);
			ViewHolderSpeciall holder = null;
			if (convertView == null) {
				holder = new ViewHolderSpeciall();
				convertView = View.inflate(context, R.layout.item_bid_h2, null);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
				holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
				holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
				holder.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
				holder.tv_type = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.tv_min_money = (TextView) convertView
						.findViewById(R.id.tv_min_money);
				holder.iv = (ImageView) convertView.findViewById(R.id.iv);
				holder.lin_b = (LinearLayout) convertView
						.findViewById(R.id.lin_b);
				holder.btn_readable = (ButtonAllConner) convertView
						.findViewById(R.id.btn_readable);
				holder.tv_roate = (RoateTextView) convertView
						.findViewById(R.id.tv_roate);
				holder.progressBar = (MyProgressBar) convertView
						.findViewById(R.id.process);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderSpeciall) convertView.getTag();
			}

			float percent = Float.parseFloat(bean
					.getInvest_percent_readable().replace("%", ""));

			holder.progressBar.setProgress(percent * 1);

			holder.tv_title.setText(bean.getTitle());

			String deadStr = bean.getDeadline_readable();
			String deadDate = deadStr.replaceAll("[a-zA-Z一-龥]", "");
			String deadDateStr =deadStr.replaceAll("[0-9]", "");
			
			holder.tv_1.setText(bean.getFee_rate().replace(".00", ""));
			// tv_2 always shows a percent sign after the rate in tv_1.
			holder.tv_2.setText("%");
			holder.tv_3.setText(deadDate);
			holder.tv_4.setText(deadDateStr);

			holder.tv_type.setText(bean.getLoan_type_front_readable());
			float minMoney = Float.parseFloat(bean.getMoney());
			String min = "";
			if (minMoney > 10000) {
				min = (minMoney / 10000) + "万";
			} else {
				min = bean.getMoney();
			}

			holder.tv_min_money.setText("￥"
					+ bean.getInvest_money_readable() + "/" + min);
			// A deal_h5 of 1 picks img_def1. Any other value in this branch, which is never 0
			// here, picks img_def.
			if (bean.getDeal_h5() == 1) {
				holder.iv.setImageResource(R.drawable.img_def1);
			} else {
				holder.iv.setImageResource(R.drawable.img_def);
			}

			// Uses the same status-to-colour mapping as the plain layout.
			switch (bean.getStatus()) {
			default:
				holder.btn_readable.setFrontColor(0xFFCCCCCC);
				break;
			case 30:
			case 20:
			case 80:
				holder.btn_readable.setFrontColor(0xFF5CACFF);
				break;
			case 90:
				holder.btn_readable.setFrontColor(redColor);
				break;
			}
			holder.btn_readable.setText(bean.getStatus_readable());

			String deal_type_readable = bean.getDeal_type_readable();
			holder.tv_roate.setVisibility(View.GONE);
			if (deal_type_readable != null && !"".equals(deal_type_readable)) {
				holder.tv_roate.setVisibility(View.VISIBLE);
				holder.tv_roate.setText(deal_type_readable);
				String color = bean.getDeal_type_color_readable();
				if (color != null && !"".equals(color)) {
					color = color.replaceAll("#", "ff");
					holder.tv_roate.setColor((int) Long.parseLong(color, 16));
				}
			}
			
			holder.btn_readable.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//此时position=0位viewpager
					if(position>0){
						
						if(MainApplication.getInstance().isLogin()){
							if(!"100%".equals(bean.getInvest_percent_readable())){
								Intent intent = new Intent(context,MyWebView.class);
								
								HashMap<String, String> map = new HashMap<String,String>();
								map.put("id", list.get(position).getId());
								
								intent.putExtra("url", "http://203.0.113.10:8082/deal/detail" + ParamsUtil.getParam(map));
								intent.putExtra("title", "标的详情");
								context.startActivity(intent);
							}
						}else{
							//发送广播，进入登录界面
							Intent intent = new Intent("changeme");
							context.sendBroadcast(intent);
						}
					}
				}
			});
		}
		// Set for every view type, including the carousel, where position 0 makes the click do
		// nothing.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//此时position=0位viewpager
				
				if(position>0){
					
					if(MainApplication.getInstance().isLogin()){
						
						
						
						String idcard_number = MainApplication.getUserinfoBean().getIdcard_number();
						// A missing ID card number, or one shorter than 6 characters, sends the
						// user to VerificationActivity before any deal detail opens.
						if(idcard_number==null||idcard_number.length()<6){
							Intent intent = new Intent(context,VerificationActivity.class);
							context.startActivity(intent);
						}else{
							
							Intent intent = new Intent(context,MyWebView.class);
							
							HashMap<String, String> map = new HashMap<String,String>();
							map.put("id", list.get(position).getId());
							
							intent.putExtra("url", "http://203.0.113.10:8082/deal/detail" + ParamsUtil.getParam(map));
							intent.putExtra("title", "标的详情");
							context.startActivity(intent);
						}
					}else{
						//发送广播，进入登录界面
						Intent intent = new Intent("changeme");
						context.sendBroadcast(intent);
					}
				}
			}
		});
		return convertView;

	}

	/**
	 * Rounds to the nearest pixel: 3dp at density 2.75 gives 3*2.75+0.5 = 8.75, which truncates to
	 * 8.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Cached view lookups for the type 2 layout, stored in the row's tag.
	 */
	class ViewHolderSpeciall {
		public TextView tv_title;
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
		public ImageView iv;
		public LinearLayout lin_b;
		public ButtonAllConner btn_readable;
		public TextView tv_type;
		public TextView tv_min_money;
		public RoateTextView tv_roate;
		public MyProgressBar progressBar;
	}

	/**
	 * Cached view lookups for the type 1 layout. Type 0 rows never carry a holder.
	 */
	class ViewHolder {
		public TextView tv_title;
		public TextView tv_persent;
		public TextView tv_dead_date;
		public ButtonAllConner btn_readable;
		private RoateTextView tv_roate;
		public TextView tv_type;
		public TextView tv_min_money;
		public MyProgressBar progressBar;
		private TextView tv_dead_date_text;
	}
}
