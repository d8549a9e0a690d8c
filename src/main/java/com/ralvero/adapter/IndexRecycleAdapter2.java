/*
 * Binds a list of IndexBean items into full-screen RecyclerView pages, each holding a ViewPager
 * whose first page is a video surface and whose later pages are images named in a comma-separated
 * resource string. Type 1 items read from the platform video DTO; type 2 items read from the
 * red-packet DTO and also show a countdown, an action button and a red-packet icon; type 3 sets no
 * per-type views. The caller supplies data through setList and actions through setIndexCallback.
 * Click listeners installed on every bind forward share, report, profile and detail clicks to that
 * callback, which is checked for null only when a click happens.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvero.GApplication;
import com.ralvero.R;
import com.ralvero.bean.IndexBean;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.UrlUtils;
import com.ralvero.weight.AttenImageView;
import com.ralvero.weight.CountDownTextView;
import com.ralvero.weight.DianZanTextView;
import com.ralvero.weight.TellYouTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class IndexRecycleAdapter2 extends RecyclerView.Adapter<IndexRecycleAdapter2.IndexViewHolder> {
	/**
	 * Starts as an empty list so getItemCount returns 0 before setList is called; setList(null)
	 * would make getItemCount throw.
	 */
	private List<IndexBean> datas=new ArrayList<IndexBean>();
	private LayoutInflater inflater;
	private Context context;
	private IndexCallback indexCallback;
	public IndexRecycleAdapter2(Context context)
	{
		this.context=context;
		inflater=LayoutInflater.from(context);

	}
	//传数据
	public void setList(List<IndexBean> datas)
	{
		// Keeps the caller's list by reference without calling any notify method, so rows change
		// only after the caller notifies the adapter.
		this.datas=datas;
	}
	@Override
	public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view=LayoutInflater.from(context).inflate(R.layout.index_item, parent,false);
		// Each row fills the screen minus the tab bar, e.g. a height of 1920 with a tab height of
		// 150 gives a 1770-pixel page, so the list scrolls one page at a time.
		int height= GApplication.getInstance().getHeight()- GApplication.getInstance().getTabHeight();
		view.setLayoutParams(new ViewGroup.LayoutParams(GApplication.getInstance().getWidth(),height));
		return new IndexViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final IndexViewHolder holder, int position) {
		// Every listener below captures this bean, and listeners are replaced on each bind, so a
		// recycled holder always acts on the item it currently shows.
		final IndexBean bean=datas.get(position);
		List<View> list;
		View layoutView;
		SurfaceView player;
		int height;
		IndexViewPagerAdapter adapter;
		switch (bean.getType())
		{
		case 1:
			//点赞控件
			holder.tv_zan.setData(bean, null, 0);
			//关注按钮
			holder.iv_plus.setData(bean, null, 0);
			//红包图标
			holder.iv_hongbao.setVisibility(View.GONE);
			//点赞数
			holder.tv_zan.setText(""+bean.getPlatformVideoDto().getLikeNum());
			//用户名字
			holder.tv_title.setText(bean.getPlatformVideoDto().getNickName());
			//描述信息
			holder.tv_content.setText(bean.getPlatformVideoDto().getDesp());
			//根据资源内容，添加视频到list集合
			list=new ArrayList<View>();
			// A new view list and pager adapter are built on every bind, so pages from the
			// previous item bound to this holder are dropped.
			layoutView=inflater.inflate(R.layout.viewpager_video_layout2,null);
			player=(SurfaceView)layoutView.findViewById(R.id.video_item_player);
			height= GApplication.getInstance().getHeight()- GApplication.getInstance().getTabHeight();
			player.setLayoutParams(new RelativeLayout.LayoutParams(GApplication.getInstance().getWidth(),height));
			// Returns at once when the video URL is null or empty, leaving the surface without a
			// video.
			initPlayer(holder,player,bean.getPlatformVideoDto().getVideo(),bean,position);
			list.add(layoutView);
			// Each comma-separated entry adds one image page after the video page, e.g.
			// "a.jpg,b.jpg" gives a pager of three pages.
			if(bean.getPlatformVideoDto().getRes()!=null)
			{
				//根据后台传过来的资源内容，来添加图片控件
				String [] res=bean.getPlatformVideoDto().getRes().split(",");
				for(int i=0;i<res.length;i++)
				{
					View layout=inflater.inflate(R.layout.viewpager_image_layout,null);
					ImageView imageView=(ImageView)layout.findViewById(R.id.viewpager_item_imageview);
					GlideImgsUtils.getInstance().loadCoverImage(context,imageView, UrlUtils.getInstance().getUrl(res[i]), R.mipmap.bg_default_start);
					list.add(layout);
				}
			}
			holder.tv_tellyou.setVisibility(View.GONE);
			adapter=new IndexViewPagerAdapter(context, list);
			holder.viewPager.setAdapter(adapter);
			holder.tv_guanggao.setVisibility(View.GONE);
			// The follow button is hidden when isColl() is true and shown otherwise.
			if(bean.getPlatformVideoDto().isColl())
			{
				holder.iv_plus.setVisibility(View.GONE);
			}else
			{
				holder.iv_plus.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			//告诉你
			holder.tv_tellyou.setVisibility(View.VISIBLE);
			//关注按钮
			holder.iv_plus.setData(bean, null, 0);
			//点赞控件
			holder.tv_zan.setData(bean, null, 0);
			//红包图标
			holder.iv_hongbao.setVisibility(View.VISIBLE);
			//点赞数
			holder.tv_zan.setText(""+bean.getRedpacketInfoDto().getLikeNum());
			//用户名字
			holder.tv_title.setText(bean.getRedpacketInfoDto().getNickName());
			//描述信息
			holder.tv_content.setText(bean.getRedpacketInfoDto().getDesp());
			//根据资源内容，添加视频到list集合
			list=new ArrayList<View>();
			// Red-packet items inflate viewpager_video_layout, whereas platform videos use
			// viewpager_video_layout2.
			layoutView=inflater.inflate(R.layout.viewpager_video_layout,null);
			player=(SurfaceView)layoutView.findViewById(R.id.video_item_player);
			height= GApplication.getInstance().getHeight()- GApplication.getInstance().getTabHeight();
			player.setLayoutParams(new RelativeLayout.LayoutParams(GApplication.getInstance().getWidth(),height));
			initPlayer(holder,player,bean.getRedpacketInfoDto().getVideo(),bean,position);
			list.add(layoutView);
			if(bean.getRedpacketInfoDto().getRes()!=null)
			{
				//根据后台传过来的资源内容，来添加图片控件
				String [] res=bean.getRedpacketInfoDto().getRes().split(",");
				for(int i=0;i<res.length;i++)
				{
					View layout=inflater.inflate(R.layout.viewpager_image_layout,null);
					ImageView imageView=(ImageView)layout.findViewById(R.id.viewpager_item_imageview);
					GlideImgsUtils.getInstance().loadCoverImage(context,imageView, UrlUtils.getInstance().getUrl(res[i]), R.mipmap.bg_default_start);
					list.add(layout);
				}
			}
			adapter=new IndexViewPagerAdapter(context, list);
			holder.viewPager.setAdapter(adapter);
			holder.tv_guanggao.setVisibility(View.VISIBLE);
			if(bean.getRedpacketInfoDto().isColl())
			{
				holder.iv_plus.setVisibility(View.GONE);
			}else
			{
				holder.iv_plus.setVisibility(View.VISIBLE);
			}
			// Shows the countdown in seconds, e.g. a countDown of 15 displays "广告倒计时：(15)秒".
			holder.tv_guanggao.setText("广告倒计时："+"("+bean.getRedpacketInfoDto().getCountDown()+")"+"秒");
			//添加领取状态
			if("1".equals(bean.getRedpacketInfoDto().getRedpacketType()))
			{
				// A redpacketType of "1" disables the button and gives it the gray background; any
				// other value, including null, enables it.
				holder.tv_tellyou.setEnabled(false);
				holder.tv_tellyou.setBackgroundResource(R.drawable.index_tellyou_gray);
			}else
			{
				holder.tv_tellyou.setEnabled(true);
				holder.tv_tellyou.setBackgroundResource(R.drawable.index_tellyou);
			}
			//id给想要操作的控件
			holder.tv_tellyou.setTag(position+"");
			holder.tv_guanggao.setTag(position+"");
			//添加数据到告诉你
			if(bean.getType()==2)
			{
				holder.tv_tellyou.setBean(bean.getRedpacketInfoDto());
			}
			//设置领取文案
			switch (bean.getRedpacketInfoDto().getLinkType())
			{
			//进店
			case "1":
					holder.tv_tellyou.setText("进店看看");
				break;
				//下载
			case "2":
				holder.tv_tellyou.setText("下载App");
				break;
				//公众号
			case "3":
				holder.tv_tellyou.setText("复制公众号");
				break;
			case "4":
				holder.tv_tellyou.setText("复制微信号");
				break;
			case "5":
				holder.tv_tellyou.setText("一键联系");
				break;
			case "6":
				holder.tv_tellyou.setText("了解详情");
				break;
			}
			//第一个item启动count timer
			if(position==0)
			{
				holder.tv_guanggao.countDownStart(bean, null, 0);
			}
			break;
		case 3:
			break;
		}
		//分享点击事件
		holder.tv_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			  if(indexCallback!=null)
			  {
			      indexCallback.item_share(bean);
			  }
			}
		});
		//举报点击事件
		holder.tv_report.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				if(indexCallback!=null)
				{
					int type=0;
					String id=null;
					// Type 3, or any unlisted type, reports type "0" with a null id.
					switch (bean.getType())
					{
					case 1:
						type=1;
						id=bean.getPlatformVideoDto().getId();
						break;
					case 2:
						type=2;
						id=bean.getRedpacketInfoDto().getId();
						break;
					case 3:
						break;
					}
					indexCallback.item_report(""+type,id);
				}else
				{
					DevLog.e("回调函数式空的");
				}
			}
		});
	   //告诉你点击事件
		holder.tv_tellyou.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(indexCallback!=null)
				{
					indexCallback.item_toDetail(bean);
				}
			}
		});
		//icon点击事件
		holder.iv_icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(indexCallback!=null)
				{
					String id=null;
					String name=null;
					// Tapping the avatar and tapping the user name send the same id and nickname;
					// other types send nulls.
					switch (bean.getType())
					{
					case 1:
						id=bean.getPlatformVideoDto().getUserId();
						name=bean.getPlatformVideoDto().getNickName();
						break;
					case 2:
						id=bean.getRedpacketInfoDto().getUserId();
						name=bean.getRedpacketInfoDto().getNickName();
						break;
					case 3:
						break;
					}
					indexCallback.item_toOtherInfo(id, name);
				}
			}
		});
		//用户名点击事件
		holder.tv_title.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(indexCallback!=null)
				{
					String id=null;
					String name=null;
					switch (bean.getType())
					{
					case 1:
						id=bean.getPlatformVideoDto().getUserId();
						name=bean.getPlatformVideoDto().getNickName();
						break;
					case 2:
						id=bean.getRedpacketInfoDto().getUserId();
						name=bean.getRedpacketInfoDto().getNickName();
						break;
						case 3:
							break;
					}
					indexCallback.item_toOtherInfo(id, name);
				}
			}
		});
	}
	@Override
	public int getItemCount() {
		return datas.size();
	}

	class IndexViewHolder extends RecyclerView.ViewHolder
	{
		public CountDownTextView tv_guanggao;
		public ImageView iv_hongbao;
		public DianZanTextView tv_zan;
		public TellYouTextView tv_tellyou;
		public TextView tv_share;
		public ViewPager viewPager;
		public ImageView tv_report;
		public TextView tv_content;
		public CircleImageView iv_icon;
		public TextView tv_title;
		public AttenImageView iv_plus;
		public RelativeLayout rel_top;
		public RelativeLayout rel_zan;
		public RelativeLayout rel_share;
		public IndexViewHolder(View itemView) {
			super(itemView);
			rel_zan=(RelativeLayout)itemView.findViewById(R.id.rel_zan);
			// Alpha 100 out of 255 makes these backgrounds about 39% opaque; the drawables must
			// exist in the layout or getBackground() returns null and this line throws.
			rel_zan.getBackground().setAlpha(100);
			rel_share=(RelativeLayout)itemView.findViewById(R.id.rel_share);
			rel_share.getBackground().setAlpha(100);
			tv_zan=(DianZanTextView)itemView.findViewById(R.id.index_item_tv_zan);
			tv_share=(TextView)itemView.findViewById(R.id.index_item_tv_share);
			tv_guanggao=(CountDownTextView)itemView.findViewById(R.id.index_item_tv_count);
			tv_guanggao.getBackground().setAlpha(100);
			tv_content=(TextView)itemView.findViewById(R.id.index_item_tv_content);
			tv_tellyou=(TellYouTextView)itemView.findViewById(R.id.index_item_tv_tellyou);
			tv_title=(TextView)itemView.findViewById(R.id.index_item_username);
			iv_icon=(CircleImageView)itemView.findViewById(R.id.index_item_iv_usericon);
			iv_plus=(AttenImageView)itemView.findViewById(R.id.index_item_iv_plus);
			viewPager=(ViewPager)itemView.findViewById(R.id.index_viewpager);
			tv_report=(ImageView)itemView.findViewById(R.id.index_iv_help);
			iv_hongbao=(ImageView)itemView.findViewById(R.id.index_item_iv_honbao);
			rel_top=(RelativeLayout)itemView.findViewById(R.id.rel_top);
		}
	}

	public void setIndexCallback( IndexCallback indexCallback) {
		this.indexCallback=indexCallback;
	}

	/**
	 * This adapter itself calls only item_report, item_share, item_toOtherInfo and item_toDetail.
	 */
	public interface  IndexCallback
	{
		public void item_report(String type,String id);
		public void item_share(Object bean);
		public void item_zan(Object bean,int position);
		public void item_plus(Object bean,int position);
		public void item_toOtherInfo(String id,String nickName);
		public void item_toDetail(Object bean);
		public void item_count(IndexBean bean,int position);
	}
	@Override
	public long getItemId(int position)
	{
		// Uses the adapter position as the id, so ids follow positions rather than items.
		return position;
	}
	public static final String TAG="IndexRecycleAdapter";
	private void initPlayer(IndexViewHolder holder,
									SurfaceView player,String url,final IndexBean bean,final int position)
	{
		// Only this guard is present: a null or empty URL returns before anything else in the
		// method.
		if(url==null||"".equals(url))
			return;
		
	}
}
