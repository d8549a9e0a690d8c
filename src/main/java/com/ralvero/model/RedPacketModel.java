/*
 * Wraps the red packet endpoints: creating a packet from a posted JSON body, claiming one, reading
 * one packet or its report, paging claim results and several packet lists, and fetching send and
 * receive counts. Each method builds a URL from its arguments, takes the client from HttpUtil and
 * sends one asynchronous request. Replies are read either with org.json, which passes raw code,
 * msg and data strings, or with Gson into ResponseBeanUtils. Some Gson readers also require code
 * "0", while others forward any parsed reply. The class has no fields, so the methods share no
 * state and may be called in any order.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.ralvero.bean.MySendRedPacketBean;
import com.ralvero.bean.RedGetResultBean;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.bean.RedPacketTongJiBean;
import com.ralvero.bean.User;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IBaoBiaoView;
import com.ralvero.view.IGetRedPacketView;
import com.ralvero.view.ILookRedPacketView;
import com.ralvero.view.IMySendRedPacketView;
import com.ralvero.view.IRedGetResultView;
import com.ralvero.view.IRedPacketTongJiView;
import com.ralvero.view.IRedpacketDetailView;
import com.ralvero.view.ISendRedPacketView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class RedPacketModel implements IBaseModel {

	/**
	 * 发红包
	 */
	public void sendRedPacket(Context context, String adsId, String age,
			String geography, String geographyType, String gender, String amount,
			String payType, String quantity, String redpacketType,final ISendRedPacketView iSendRedPacketView) {
		try {
			// Every value is put as a String, so amount and quantity reach the server as JSON
			// strings, for example "10" rather than 10.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("adsId",adsId);
			jsonObject.put("age",age);
			jsonObject.put("eography", geography);
			jsonObject.put("eographyType",geographyType);
			jsonObject.put("gender", gender);
			jsonObject.put("amount", amount);
			jsonObject.put("payType", payType);
			jsonObject.put("quantity", quantity);
			jsonObject.put("redpacketType", redpacketType);
			// The body is encoded as UTF-8 so non-ASCII values are kept. Both the JSONException
			// that put can throw and the UnsupportedEncodingException that StringEntity can throw
			// land in the outer catch, and then no request is sent.
			StringEntity entity = new StringEntity(jsonObject.toString(),
					"utf-8");
			AsyncHttpClient httpClient = HttpUtil.getClient(context);
			// This post overload sends the entity as the request body with content type
			// application/json instead of form parameters.
			httpClient.post(context,"http://api.redpacket.example:8085/redpacketInfo/createRedPacket",entity,
					"application/json", new GsonHttpResponseHandler(
							context, new JsonResponseInter() {

								@Override
								public void onSuccess(int statusCode,
										String content) {
									try {
										JSONObject jsonObject = new JSONObject(
												content);
										String code = jsonObject.getString("code");
										String msg = jsonObject.getString("msg");
										// On Android, getString turns a nested data object into
										// its JSON text, so the view always receives data as a
										// string. A reply lacking any of the three keys throws
										// here, and the view is not called.
										String data = jsonObject.getString("data");
										iSendRedPacketView.success(code, msg,data);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFailure(int statusCode, String content) {
								}
							}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查看红包
	 */
	public void lookRedPacket(Context context, String redPacketId,
			final ILookRedPacketView iLookRedPacketView) {
		try {
			// The packet id is the last path segment.
			String url = "http://api.redpacket.example:8085/redpacketInfo/" + redPacketId;
			AsyncHttpClient httpClient = HttpUtil.getClient(context);
			httpClient.get(url, new GsonHttpResponseHandler(context,
					new JsonResponseInter() {

						@Override
						public void onSuccess(int statusCode, String content) {
							Gson gson = new Gson();
							Type type = new TypeToken<ResponseBeanUtils<RedPacketBean>>() {
							}.getType();
							ResponseBeanUtils<RedPacketBean> responseBean = gson
									.fromJson(content, type);
							// No code or data check is made: any parsed wrapper reaches the view,
							// so success can receive null data when the server reports an error.
							if (responseBean != null) {
								iLookRedPacketView.success(responseBean
										.getData());
							}
						}

						@Override
						public void onFailure(int statusCode, String content) {
						}
					}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 领取红包
	 */
	public void getRedPacket(Context context, String redPacketId,
			final IGetRedPacketView iGetRedPacketView) {
		try {
			String url = "http://api.redpacket.example:8085/redpacketInfo/redpacketReceive/"
					+ redPacketId;
			AsyncHttpClient httpClient = HttpUtil.getClient(context);
			// A POST with no entity; the packet id in the path is the only input sent.
			httpClient.post(url, new GsonHttpResponseHandler(context,
					new JsonResponseInter() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject jsonObject = new JSONObject(content);
								String code = jsonObject.getString("code");	
								String msg = jsonObject.getString("msg");
								String data = jsonObject.getString("data");
								// The view gets code and msg uninspected, including codes other
								// than "0".
								iGetRedPacketView.success(code, msg,data);
							} catch (Exception e) {
								e.printStackTrace();
							}
	
						}

						@Override
						public void onFailure(int statusCode, String content) {
						}
					}, false, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 领取排行榜
	 */
	public void getRedResultList(Context context, int page,
			String redPacketId, final IRedGetResultView iRedGetResultView) {
		// The path is id, page, then a fixed 10, so page 3 of packet 42 ends in /42/3/10.
		String url = "http://api.redpacket.example:8085/redpacketInfo/redpacketResult/"
				+ redPacketId + "/" + page + "/"+"10";
		AsyncHttpClient httpClient = HttpUtil.getClient(context);
		httpClient.get(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {

					@Override
					public void onSuccess(int statusCode, String content) {
						try {
							Gson gson = new Gson();
							Type type = new TypeToken<ResponseBeanUtils<RedGetResultBean>>() {
							}.getType();
							ResponseBeanUtils<RedGetResultBean> responseBean = gson
									.fromJson(content, type);
							if (responseBean != null
									&& responseBean.getData() != null) {
								if ("0".equals(responseBean
										.getCode())) {
									// Only the content list and total page count leave this
									// method, and only for code "0" with non-null data.
									iRedGetResultView.success(responseBean
											.getData().getContent(),
											responseBean.getData()
													.getTotalPages());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, String content) {
					}
				}));
	}

	/**
	 * 获取发红包统计
	 */

	public void sendRedTongJi(Context context,final IRedPacketTongJiView iRedPacketTongJiView) {
		try {
			// No user id is part of this path.
			String url = "http://api.redpacket.example:8085/user/myredpacketCount";
			AsyncHttpClient httpClient = HttpUtil.getClient(context);
			httpClient.get(url, new GsonHttpResponseHandler(context,
					new JsonResponseInter() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								Gson gson = new Gson();
								Type type = new TypeToken<ResponseBeanUtils<RedPacketTongJiBean>>() {
								}.getType();
								ResponseBeanUtils<RedPacketTongJiBean> responseBean = gson
										.fromJson(content, type);
								if (responseBean != null
										&& responseBean.getData() != null) {
									if ("0"
											.equals(responseBean.getCode())) {
										iRedPacketTongJiView.success(responseBean.getData());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, String content) {
						}
					}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	  /**
     * 获取领红包统计
     * */
    public void getRedTongJi(Context context,
            final IRedPacketTongJiView iRedPacketTongJiView){
        try{
            // Parsing and checks match sendRedTongJi; only the path differs, and both feed the
            // same IRedPacketTongJiView type.
            String url = "http://api.redpacket.example:8085/user/receiveRedpacketCount";
            AsyncHttpClient httpClient = HttpUtil
                    .getClient(context);
            httpClient.get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {

                @Override
                public void onSuccess(int statusCode, String content) {
                    try{
                        Gson gson = new Gson();
                        Type type=new TypeToken<ResponseBeanUtils<RedPacketTongJiBean>>(){}.getType();
                        ResponseBeanUtils<RedPacketTongJiBean> responseBean = gson.fromJson(content, type);
                        if(responseBean!=null&&responseBean.getData()!=null){
                            if("0".equals(responseBean.getCode())){
                                iRedPacketTongJiView.success(responseBean.getData());
                            }
                        }		
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                
                @Override
                public void onFailure(int statusCode, String content) {
                    
                }
            }));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * 红包报表
     * */
    public void getBaoBiaoData(Context context, String redPacketId,final IBaoBiaoView iBaoBiaoView){
    	try{
            String url = "http://api.redpacket.example:8085/redpacketInfo/redpacketDetail/"+redPacketId;
            AsyncHttpClient httpClient = HttpUtil
                    .getClient(context);
            httpClient.get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {

                @Override
                public void onSuccess(int statusCode, String content) {
                    try{
                        Gson gson = new Gson();
                        // The report reply is read as a User bean, so Gson keeps only the fields
                        // User declares and drops the rest.
                        Type type=new TypeToken<ResponseBeanUtils<User>>(){}.getType();
                        ResponseBeanUtils<User> responseBean = gson.fromJson(content, type);
                        if(responseBean!=null&&responseBean.getData()!=null){
                            if("0".equals(responseBean.getCode())){
                                iBaoBiaoView.success(responseBean.getData());
                            }
                        }		
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                
                @Override
                public void onFailure(int statusCode, String content) {
                    
                }
            }));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
	/**
	 * 查看我的发过的列表
	 */
	public void getRedPacketInfo(Context context, String userId,
			final IMySendRedPacketView iMySendRedPacketView) {
		try {
			// Only the user id and a fixed 10 are sent, with no page segment, unlike
			// getRedPacketOtherInfo.
			String url = "http://api.redpacket.example:8085/redpacketInfo/myHomePage/" + userId
					+ "/" + "10";
			AsyncHttpClient httpClient = HttpUtil.getClient(context);
			// This get overload ties the request to the context, which lets AsyncHttpClient cancel
			// it by that context.
			httpClient.get(context, url, new GsonHttpResponseHandler(context,
					new JsonResponseInter() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								Gson gson = new Gson();
								Type type = new TypeToken<ResponseBeanUtils<MySendRedPacketBean>>() {
								}.getType();
								ResponseBeanUtils<MySendRedPacketBean> responseBean = gson
										.fromJson(content, type);
								// The code is not checked. When data is null, the view gets null
								// with 0 total pages instead of a NullPointerException from
								// getTotalPages.
								if (responseBean != null) {
									iMySendRedPacketView.success(
											responseBean.getData(),
											responseBean.getData() == null ? 0 : responseBean.getData()
													.getTotalPages());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, String content) {
						}
					}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * 查看别一个人的发过的列表
     * */
    public void getRedPacketOtherInfo(Context context,String userId,String page,
            final IMySendRedPacketView iMySendRedPacketView){
       try{
           // Here page is a String inserted as given, before the fixed 10; user 8 and page "2"
           // give /otherHomePage/8/2/10.
           String url = "http://api.redpacket.example:8085/redpacketInfo/otherHomePage/"+userId+"/"+page+"/"+"10";
           AsyncHttpClient httpClient = HttpUtil
                   .getClient(context);
           httpClient.get(context, url, new GsonHttpResponseHandler(context,new JsonResponseInter() {
            
            @Override
            public void onSuccess(int statusCode, String content) {
                try{
                    Gson gson = new Gson();
                    Type type=new TypeToken<ResponseBeanUtils<MySendRedPacketBean>>(){}.getType();
                    ResponseBeanUtils<MySendRedPacketBean> responseBean = gson.fromJson(content, type);
                    if(responseBean!=null){
                    	 iMySendRedPacketView.success(responseBean.getData(),responseBean.getData()==null?0:responseBean.getData().getTotalPages());
                    }	
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure(int statusCode, String content) {
            }
        }));
       }catch(Exception e){
           e.printStackTrace();
       }
    }

	/**
	 * 查看关注的人的红包接口
	 * */
	public void getAttensRedPacketInfo(Context context, String userId,
			final IMySendRedPacketView iMySendRedPacketView) {
		try {
			String url = "http://api.redpacket.example:8085/user/collRedpackage/" + userId + "/"
					+ "10";
			AsyncHttpClient httpClient = HttpUtil.getClient(context);
			httpClient.get(context, url, new GsonHttpResponseHandler(context,
					new JsonResponseInter() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								Gson gson = new Gson();
								Type type = new TypeToken<ResponseBeanUtils<MySendRedPacketBean>>() {
								}.getType();
								ResponseBeanUtils<MySendRedPacketBean> responseBean = gson
										.fromJson(content, type);
								// All three levels must be present. Otherwise the view still gets
								// success, with null and 0, so an empty result always reaches it.
								// The code field is never consulted here.
								if (responseBean != null && responseBean.getData() != null && responseBean.getData().getContent()!=null) {
									iMySendRedPacketView.success(
											responseBean.getData(),
											responseBean.getData()
													.getTotalPages());
								}else{
									iMySendRedPacketView.success(
											null,0);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, String content) {
							// Failure content goes straight to showToast, so the view hears about
							// failed requests as well as successful ones.
							iMySendRedPacketView.showToast(content);
						}
					}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否有权限领取
	 * 
	 * @param context
	 * @param redPacketId
	 * @param view
	 */
	public void getRedpacketAuth(Context context, String redPacketId,
			IMySendRedPacketView view) {
		try {
			String url = "http://api.redpacket.example:8085/redpacketInfo/auth/" + redPacketId;
			AsyncHttpClient httpClient = HttpUtil.getClient(context);
			httpClient.get(context, url, new GsonHttpResponseHandler(context,
					new JsonResponseInter() {

						@Override
						public void onSuccess(int statusCode, String content) {

						}

						@Override
						public void onFailure(int statusCode, String content) {

						}
					}, false, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取红包数据详情
	 * 
	 * @param context
	 * @param redPacketId
	 * @param iRedpacketDetailView
	 */
	public void getRedPacketDetail(Context context, String redPacketId,
			final IRedpacketDetailView iRedpacketDetailView) {
		try {
			// Same id lookup shape as lookRedPacket, but on the redpackageByid path and with parse
			// errors caught inside onSuccess.
			String url = "http://api.redpacket.example:8085/user/redpackageByid/" + redPacketId;
			AsyncHttpClient httpClient = HttpUtil.getClient(context);
			httpClient.get(context, url, new GsonHttpResponseHandler(context,
					new JsonResponseInter() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								Gson gson = new Gson();
								Type type = new TypeToken<ResponseBeanUtils<RedPacketBean>>() {
								}.getType();
								ResponseBeanUtils<RedPacketBean> responseBean = gson
										.fromJson(content, type);
								if (responseBean != null) {
									iRedpacketDetailView.success(responseBean
											.getData());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, String content) {
						}
					}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
