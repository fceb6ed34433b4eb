/*
 * Lets the user move an employee to another department, post and professional title, then submits
 * the transfer. onCreate seeds the shared fields department, post and professionaltitle from the
 * Employee passed in the intent, and every later pick overwrites them. The picks cascade: a new
 * department reloads its posts and selects the first one, and a new post reloads its titles and
 * selects the first one. The title-bar button sends the current post and title to the transfer
 * endpoint. On success it updates the cached account if the transferred employee is the logged-in
 * user, then closes this screen and the employee selection screen.
 */
package com.dallevo.wiiwork.activity.employee;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.SelectMamageEmployeeActivity;
import com.dallevo.wiiwork.activity.company.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Post;
import com.dallevo.wiiwork.bean.ProfessionalTitle;
import com.dallevo.wiiwork.customInterface.ChangeListenerInfo;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonMobilizeActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Target department. GetRoleData reads its id to fetch posts, and it is copied into the cached
	 * account after a successful transfer of the logged-in user.
	 */
	private Department department;
	private TopBarView top_title;
	private TextView employee_name;
	private TextView department_name;
	private TextView rule_name;
	private TextView zhicheng_name;
	private LinearLayout department_layout;
	private LinearLayout rule_layout;
	private LinearLayout zhicheng_layout;
	private EditText reasons;
	private Context context;
	
	private Employee employee;
	
	/**
	 * Titles fetched for the chosen post. The list is cleared before each request, so it only
	 * holds the latest response.
	 */
	private List<ProfessionalTitle> professionaltitles=new ArrayList<ProfessionalTitle>();
	/**
	 * Null means no title, and commit then omits the lid parameter.
	 */
	private ProfessionalTitle professionaltitle;
	
	/**
	 * Posts fetched for the chosen department. The list is cleared before each request.
	 */
	public List<Post> rolses=new ArrayList<Post>();
	/**
	 * Null means no post, and commit then omits the rid parameter.
	 */
	private Post post;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personmobilize);
		// Requires a serializable Employee under "contact"; without it the next line throws a
		// NullPointerException.
		employee=(Employee) getIntent().getSerializableExtra("contact");
		department=new Department();
		department.setId(employee.getDid());
		department.setName(employee.getDep_name());
		post=new Post();
		post.setId(employee.getRid());
		post.setName(employee.getRole());
		// A title is only seeded when levelid is non-empty, so employees without a level start
		// with professionaltitle null.
		if(employee.getLevelid()!=null&&!employee.getLevelid().equals("")){
			professionaltitle=new ProfessionalTitle();
			professionaltitle.setName(employee.getUserlevel_name());
			professionaltitle.setId(employee.getLevelid());
			professionaltitle.setCode(employee.getUserlevel_code());
		}
		initview();
	}
	
	private void initview() {
		context=this;
		top_title=(TopBarView) findViewById(R.id.title);
		top_title.mTvTitle.setText("人员调动");
		top_title.mTvRight.setText("完成");
		top_title.setActivity(this);
		employee_name=(TextView) findViewById(R.id.employee);
		employee_name.setText(employee.getName());
		department_name=(TextView) findViewById(R.id.department);
		department_name.setText(employee.getDep_name());
		rule_name=(TextView) findViewById(R.id.rule);
		rule_name.setText(employee.getRole());
		zhicheng_name=(TextView) findViewById(R.id.zhicheng);
		// Shows "name(code)" when both are non-empty, the name alone when only the name is set,
		// and "无" otherwise. For example, name "Engineer" with code "E2" shows "Engineer(E2)".
		if(employee.getUserlevel_name()!=null&&!employee.getUserlevel_name().equals("")&&employee.getUserlevel_code()!=null&&!employee.getUserlevel_code().equals("")){
			zhicheng_name.setText(employee.getUserlevel_name()+"("+employee.getUserlevel_code()+")");
		}else if(employee.getUserlevel_name()!=null&&!employee.getUserlevel_name().equals("")){
			zhicheng_name.setText(employee.getUserlevel_name());
		}else{
			zhicheng_name.setText("无");
		}
		department_layout=(LinearLayout) findViewById(R.id.department_layout);
		rule_layout=(LinearLayout) findViewById(R.id.rule_layout);
		zhicheng_layout=(LinearLayout) findViewById(R.id.zhicheng_layout);
		reasons=(EditText) findViewById(R.id.reasons);
		department_layout.setOnClickListener(this);
		rule_layout.setOnClickListener(this);
		zhicheng_layout.setOnClickListener(this);
		
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blocks submission only when both post and title are null, for example after a
				// department with no posts when the employee had no title. In every other case the
				// request is sent, and a reply of state 106 reports that nothing changed.
				if(post==null&&professionaltitle==null){
					Toast.makeText(context, "岗位或职称无变更!", Toast.LENGTH_SHORT).show();
				}else{
					commit();
				}
			}
		});
		
		//设置监听
		NotifyMessageManager.getInstance().setChangeListener(new ChangeListenerInfo() {
			
			@Override
			public void processData(Bundle b) {
				department=(Department) b.getSerializable("Department");
				if(department!=null){
					department_name.setText(department.getName());
					GetRoleData();
				}
			}
		});
		
	}
	
	/**
	 * Posts the department id and rebuilds rolses from the reply. Only state 101 carries a data
	 * array, and each element is parsed into a Post with Gson. Any other state leaves the list
	 * empty.
	 */
	private void GetRoleData() {
		rolses.clear();
		RequestParams params = new RequestParams(Constants.SERV_IP + "Role/RListByDid");
		params.addBodyParameter("did",department.getId());
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {}
			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					switch (state) {
					case "101":
						JSONArray array = new JSONArray(obj.getString("data"));
						for (int i = 0; i < array.length(); i++) {
							String ob = array.getString(i);
							Gson gson=new Gson();
							Post contact=gson.fromJson(ob, Post.class);
							rolses.add(contact);
						}
						break;
					case "102":
						Log.e(TAG, "没有数据");
						break;
					case "103":
						Log.e(TAG, "岗位不存在");
						break;
					default:
						
						break;
					}
					// Runs for every state that parsed: the first post becomes the selection and
					// its alias is shown. An empty result sets post to null and shows "无". The
					// title is left as it was.
					if(rolses.size()>0){
						post=rolses.get(0);
						rule_name.setText(rolses.get(0).getAlias());
					}else{
						post=null;
						rule_name.setText("无");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFinished() {}
			@Override
			public void onError(Throwable t, boolean isOnCallback) {
				onRequestErrorOperation(t);
			}
		});
		
	}
	/**
	 * The progress dialog shown here is dismissed in onFinished, which xUtils calls after success,
	 * error or cancellation.
	 */
	private void commit() {
		ShowProDialog(context, "正在加载..");
		// Always sends uid and the company id. The rid, lid and remarks parameters are added only
		// when a post, a title or a non-empty reason exists.
		RequestParams params = new RequestParams(Constants.SERV_IP + "User/employeTransfer");
		params.addBodyParameter("uid", employee.getUid());
		params.addBodyParameter("cid", myApp.getCompany().getId());
		if(post!=null){
			params.addBodyParameter("rid", post.getId());
		}
		if(professionaltitle!=null){
			params.addBodyParameter("lid", professionaltitle.getId());
		}
		if(reasons.getText().toString().length()>0){
			params.addBodyParameter("remarks", reasons.getText().toString());
		}
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {
				System.out.print(cex);
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}
			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					// The state is read as an int here, whereas the list requests compare it as a
					// string.
					int state = CommonUtils.jsonParserInt(obj, "state");
					switch (state) {
					case 101:
						Toast.makeText(context, "人员调动成功!", Toast.LENGTH_SHORT).show();
						// Only a transfer of the logged-in user updates the cached account.
						// Department and post are copied, though the role is set only when the
						// alias is non-null. With no title, the three level fields are reset to
						// empty strings, so the account matches an employee without a level.
						if(employee.getUid().equals(MyApplication.getInstance().getAccount().getUid())){
							MyApplication.getInstance().getAccount().setDid(department.getId());
							MyApplication.getInstance().getAccount().setDep_name(department.getName());
							if(post!=null){
								MyApplication.getInstance().getAccount().setRid(post.getId());
								if(post.getAlias()!=null){
									MyApplication.getInstance().getAccount().setRole(post.getAlias());
								}
							}
							if(professionaltitle!=null){
								MyApplication.getInstance().getAccount().setLevelid(professionaltitle.getId());
								MyApplication.getInstance().getAccount().setUserlevel_name(professionaltitle.getName());
								MyApplication.getInstance().getAccount().setUserlevel_code(professionaltitle.getCode());
							}else{
								MyApplication.getInstance().getAccount().setLevelid("");
								MyApplication.getInstance().getAccount().setUserlevel_name("");
								MyApplication.getInstance().getAccount().setUserlevel_code("");
							}
						}
						// Closes this screen and the employee selection screen after a successful
						// transfer.
						myApp.killActivity(PersonMobilizeActivity.class);
						myApp.killActivity(SelectMamageEmployeeActivity.class);
						break;
					case 102:
						Toast.makeText(context, "操作失败!", Toast.LENGTH_SHORT).show();
						break;
					case 103:
						Toast.makeText(context, "参数不合法!", Toast.LENGTH_SHORT).show();
						break;
					case 106:
						Toast.makeText(context, "您未做任何修改", Toast.LENGTH_SHORT).show();
						break;
					default:
						
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			@Override
			public void onFinished() {
				// Dismisses the dialog on every completion path so it never stays open.
				proDialog.dismiss();
			}
			@Override
			public void onError(Throwable t, boolean isOnCallback) {
				onRequestErrorOperation(t);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.department_layout:
			Intent intent=new Intent(context,SelectDepartmentSingleActivity.class);
			startActivity(intent);
			break;
		case R.id.rule_layout:
			Intent intent2=new Intent(context,SelectAllPostActivity.class);
			// The post picker is scoped to the department currently selected, which may already
			// have been changed by the listener.
			intent2.putExtra("did", department.getId());
			startActivityForResult(intent2, 105);
			break;
		case R.id.zhicheng_layout:
			Intent intent3=new Intent(context,SelectAllProfessionalTitleActivity.class);
			// With no post selected, the title picker receives an empty rid.
			intent3.putExtra("rid", post==null?"":post.getId());
			startActivityForResult(intent3, 106);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 105 is the post picker. A new post reloads its titles, which then replaces the
		// current title selection.
		if(requestCode==105&&resultCode==Activity.RESULT_OK){
			post=(Post) data.getSerializableExtra("Post");
			if(post!=null){
				rule_name.setText(post.getAlias());
				getProfessionaltitlesDate(post.getId());
			}
		}
		// Request 106 is the title picker. If the returned title is null, the field becomes null
		// but the label keeps its previous text.
		if(requestCode==106&&resultCode==Activity.RESULT_OK){
			professionaltitle=(ProfessionalTitle) data.getSerializableExtra("ProfessionalTitle");
			if(professionaltitle!=null){
				// Unlike initview, this only tests for null, so an empty code still produces
				// "name()".
				if(professionaltitle.getName()!=null&&professionaltitle.getCode()!=null){
					zhicheng_name.setText(professionaltitle.getName()+"("+professionaltitle.getCode()+")");
				}else if(professionaltitle.getName()!=null){
					zhicheng_name.setText(professionaltitle.getName());
				}
			}
		}
	}
	
	/**
	 * Posts the post id and refills professionaltitles. Here the codes differ from the post
	 * lookup: only state 103 carries a data array, and state 102 also clears the current title.
	 */
	private void getProfessionaltitlesDate(String id) {
		professionaltitles.clear();
		RequestParams params = new RequestParams(Constants.SERV_IP + "Userlevel/PListByRid");
		params.addBodyParameter("rid",id);
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {
				System.out.print(cex);
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					switch (state) {
					case "101":
						Log.e(TAG, "职称不存在");
						break;
					case "102":
						Log.e(TAG, "没有数据");
						professionaltitle=null;
						break;
					case "103":
						JSONArray array = new JSONArray(obj.getString("data"));
						for (int i = 0; i < array.length(); i++) {
							String ob = array.getString(i);
							Gson gson=new Gson();
							ProfessionalTitle contact=gson.fromJson(ob, ProfessionalTitle.class);
							professionaltitles.add(contact);
						}
						break;
					default:
						
						break;
					}
					// Selects the first returned title and shows it as "name(code)". An empty list
					// shows "无".
					if(professionaltitles.size()>0){
						professionaltitle=professionaltitles.get(0);
						zhicheng_name.setText(professionaltitles.get(0).getName()+"("+professionaltitles.get(0).getCode()+")");
					}else{
						zhicheng_name.setText("无");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFinished() {}
			@Override
			public void onError(Throwable t, boolean isOnCallback) {
				onRequestErrorOperation(t);
			}
		});
		
	}
	
}
