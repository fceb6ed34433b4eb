/*
 * Holds the fixed strings the app uses: a local picture folder, a set of identifier keys, and HTTP
 * endpoint addresses for each business module (accounts, departments, attendance, logs, plans,
 * customers, orders, finance, tasks). Every endpoint is built by appending a controller/action
 * path to SERV_IP, which is itself ServerUrls.apiBaseUrl plus "app.php/", so the whole set moves
 * together when the base address changes. The class holds no methods and no mutable state; callers
 * just read the static fields.
 */
package com.dallevo.wiiwork;

import com.hyphenate.easeui.EaseConstant;

/**
 * Being a final subclass of EaseConstant lets callers reach both these fields and the inherited
 * static ones through the single name Constants; any field declared here with the same name as one
 * in EaseConstant hides the parent's.
 */
public final class Constants extends EaseConstant {

    //填写您的接口服务器ip
    public static final String IMAGE_SERV_IP = ServerUrls.apiBaseUrl;
    public static final String PICTURE_DIR ="sdcard/wiiwork/pictures/";
    /**
     * Every endpoint below depends on this value, and static final fields are assigned once when
     * the class initializes, so all the URLs capture apiBaseUrl as it is at that moment. Plain
     * concatenation adds no separator, so apiBaseUrl has to end with "/" for "app.php/" to form
     * its own path segment.
     */
    public static final String SERV_IP = ServerUrls.apiBaseUrl + "app.php/";
    public static final String HuanxinPassword = "YOUR_HUANXIN_PASSWORD";
    /**
     * Worked example: if apiBaseUrl is B, SERV_IP is B + "app.php/" and this field is B +
     * "app.php/Company/Reg"; every other endpoint expands the same way. Path segments are appended
     * exactly as typed, casing included, with no normalization here.
     */
    public static final String REGISTER = SERV_IP+"Company/Reg";                                 //注册公司接口
    public static final String USER_FINDASSWORD = SERV_IP+"user/findPassword";                   //找回用户密码
    public static final String USER_MODIFYPASSWORD = SERV_IP+"User/ChangePassword";              //修改密码
    public static final String LOGIN = SERV_IP+"User/login";                                     //登录接口
    public static final String GETCODE = SERV_IP+"Smssend/getCode";                              //获取手机验证码
    /**
     * Resolves to exactly the same address as GETCODE, so changing the path of one does not change
     * the other; callers using either name need the same edit.
     */
    public static final String GETCODES = SERV_IP+"Smssend/getCode";                             //获取手机验证码
    public static final String USERQUIT = SERV_IP+"User/userQuit";                               //用户退出
    public static final String JOINCOMPANY = SERV_IP+"User/joinCompany";                         //用户加入公司
    public static final String USERAPPROVAL = SERV_IP+"User/userApproval";                       //用户审批流程接口
    public static final String CHILDDATA = SERV_IP+"Department/childData";                       //获取部门子用户信息
    public static final String COMCODE = SERV_IP+"Company/inviteCodeCheck";                      //企业邀请码的验证
    /**
     * This and the other "...Api" endpoints below give a whole module one address, so the
     * operation being requested cannot come from the URL and has to be carried in the request
     * itself.
     */
    public static final String COLLEAGUES = SERV_IP+"Colleagues/colleaguesApi";                  //同事模块
    public static final String ATTENDANCE = SERV_IP+"Sign/signApi";                              //考勤管理模块
    public static final String USERINFOEDIT = SERV_IP+"User/editInfo";                           // 修改用户信息
    public static final String LEAVEAPI = SERV_IP+"Leave/leaveApi";                              //员工请假模块接口
    public static final String NOTICE = SERV_IP+"Notice/noticeApi";                              //公告模块接口
    public static final String EDITFACE = SERV_IP+"User/editFace";                               //编辑用户头像
    /**
     * Entry point for the PK module; like the module-level Api addresses, it is one URL rather
     * than one per action.
     */
    public static final String PKENTRY = SERV_IP+"Pk/entry";                                     //PK模块接口
 /*公司架构模块*/
    public static final String DEPARTMENT = SERV_IP+"Department/getDid";                         //根据部门ID获取部门员工
    public static final String USACCOUNTDISABLE = SERV_IP+"/Usertransfer/disabledAccount";       //禁用用户账号
    public static final String SWITCHORGANIZATION = SERV_IP+"Usertransfer/switchCompany";        //切换公司
    public static final String DEPARTMENT_LIST = SERV_IP+"Department/DList";                     //部门列表
    public static final String DEPARTMENT_ADD = SERV_IP+"Department/Add";                        //部门添加
    public static final String DEPARTMENT_UPDATE = SERV_IP+"Department/Update";                  //部门更新
    public static final String DEPARTMENT_ADDUSER = SERV_IP+"Department/addUser";                //部门添加成员
    public static final String DELETEDEPARTMENT = SERV_IP+"Department/Delete";
    public static final String HANDOVERADMIN = SERV_IP + "Company/HandOverAdmin";                //管理员移交接口
    public static final String ADDTITLE = SERV_IP+"Userlevel/Add";                               //添加职位
    public static final String PLISTBYRID = SERV_IP+"Userlevel/PListByRid";                      //根据职位id获取权限列表
    /**
     * Uses a lower-case controller segment while ADDTITLE uses "Userlevel"; the string goes out
     * exactly as written.
     */
    public static final String UPDATETITLE = SERV_IP+"userlevel/Update";                         //更新职位
    public static final String CREATEROLE = SERV_IP+"Role/Add";                                  //新增角色
    public static final String UPDATEROLE = SERV_IP+"Role/Update";                               //编辑角色
    public static final String RLISTBYDID = SERV_IP+"Role/RListByDid";                           //根据部门id获取角色列表
    /**
     * No inline description here; by its path it calls getLockingUser on the User controller, and
     * the next field calls getSubordinate on the same controller.
     */
    public static final String GETLOCKINGUSER = SERV_IP+"User/getLockingUser";
    public static final String GETSUBORDINATE = SERV_IP+"User/getSubordinate";
    public static final String TRIALMANAGER = SERV_IP+"User/trialManager";                       //实习确认与取消接口
    public static final String EMPLOYETRANSFER = SERV_IP+"User/employeTransfer";                 //员工调动接口
    public static final String GETALLEMPLOYEE = SERV_IP+"User/GetList";                          //获取代办事项人员列表
    public static final String DLISTFORCUSTOMERLIST= SERV_IP+"/Department/DListForCustomerList";    //转移新老客户，客户跟进记录模块的部门接口
    public static final String GETALLDEPARTMENT = SERV_IP+"/Department/getAllDepartment";        //获取所有部门
/*考勤规则*/
   public static final String SIGNRULELISTBYCID = SERV_IP+"Signrule/SignruleListByCid";           //获取所有规则考勤
   public static final String GETMODEL = SERV_IP+"Signrule/getPrevDidRule";                       //部门考勤规则
   public static final String DLISTFORSIGNRULE = SERV_IP+"Department/DListForSignrule";           //获取用户所在企业的部门
   public static final String GETCONTACTS = SERV_IP+"User/getUid";                                //获取用户联系人
   public static final String ADDSIGNRULE = SERV_IP+"Signrule/AddSignrule";                       //添加考勤规则接口
   public static final String UPDATESIGNRULE = SERV_IP+"Signrule/updateSignrule";                //更新考勤规则接口
   public static final String CANCELSIGNRULE = SERV_IP+"Signrule/cancelSignrule";                 //删除考勤规则
/*日志模块*/
    public static final String REPORTAPI = SERV_IP+"Report/reportApi";                            //日志模块
    public static final String COMMENTENTRY= SERV_IP+"Comment/commentApi";                        //添加编辑删除评论接口
    public static final String PROCESSAPI = SERV_IP+"Process/processApi";                         //流程模块
/*计划模块*/
    public  static  final String PLANMANAGERAPI = SERV_IP+"Plan/planManagerApi";                  //计划模块接口
    public  static  final String TASKSCHEDULEAPI = SERV_IP+"Task/taskScheduleApi";                //任务进展模块接口
/*客户&订单管理*/
    public static final String ADDCUSTOMER = SERV_IP+"Customer/customer_Add";                                  //添加客户
    public static final String C_DETAIL = SERV_IP+"Customer/C_Detail";                                            //客户详情
    public static final String GETLISTBYUID = SERV_IP+"Customer/getListByUid";                                  //我的客户列表
    /**
     * One address covers several state changes for a customer or opportunity, so the request must
     * say which transition it wants.
     */
    public static final String UPDATESTATE = SERV_IP+"CustomerBusiness/updateState";                            //推入公海，公司公海，付费流程
    public static final String CB_ADD = SERV_IP+"CustomerBusiness/CB_Add";                                      //添加机会跟进
    public static final String CUSTOMERBUSINESSGETLISTBYUID = SERV_IP+"CustomerBusiness/GetListByUid";         //获取用户的订单列表
    public static final String CANLOOKBUSINESS = SERV_IP+"CustomerBusiness/canLookBusiness";
    public static final String FOLLOWRECORD = SERV_IP+"CustomerBusiness/followRecord";                           //记录跟进
    public static final String FOLLOWRECORDBYUID = SERV_IP+"CustomerBusiness/followRecordByUid";                 //查看机会的跟进记录
    public static final String CANLOOKFOLLOWRECORDBYUID = SERV_IP+"CustomerBusiness/CanLookfollowRecordByUid";   //在机会中查看跟进记录
    public static final String DEPARTMENTCUSTOMER = SERV_IP+"Customer/departmentCustomer";                      //获取部门客户
    public static final String GETOLDCUSTOMER = SERV_IP+"Customer/getOldCustomer";                               //转移新老客户，获取用户的客户
    public static final String CANFOLLOW = SERV_IP+"Customer/Canfollow";                                         //可跟进客户列表
    /**
     * The action segment contains underscores and mixed case and is sent verbatim; the server sees
     * exactly this spelling.
     */
    public static final String SELECTOPPORTUNITIES = SERV_IP+"CustomerBusiness/getList_MyFollow_MyAdd_All";     //获得官权限的人的没有转移的机会
    public static final String NEARBYOF = SERV_IP+"Customer/nearbyOf";                                           //获取以一定范围内的最近的客户
    public static final String GETMODELBYUID = SERV_IP+"CustomerContact/getModelByUid";                           //获取单个联系人信息
    public static final String ADDFOLLOWRECORD = SERV_IP+"CustomerBusiness/addFollowRecord";                      //给服务中的订单添加跟进
    public static final String CUSTOMER_UPDATE = SERV_IP+"Customer/customer_Update";                               //修改客户
    public static final String CB_SALESCHANCEDETAIL = SERV_IP+"CustomerBusiness/CB_SalesChanceDetail";             //销售机会详情
    public static final String CB_DETAIL = SERV_IP+"CustomerBusiness/CB_detail";                                    //未提深度跟进的销售机会详情
    public static final String VAGUEQUERYBYCOMPANY = SERV_IP+"Customer/vagueQueryByCompany";                        //根据公司名模糊查询公司客户
    public static final String ADDBUSINESS = SERV_IP+"Business/B_Add";                                                  //添加大订单
    public static final String UPDATEBUSINESS = SERV_IP+"Business/B_Update";                                                  //修改大订单
    public static final String GETLISTBUSINESS = SERV_IP+"Business/B_GetList_id";                                               //获取订单
    public static final String CB_UPDATE2 = SERV_IP+"CustomerBusiness/CB_Update2";                               //修改优质客户
/*订单管理*/
    public static final String ORDER_ADD = SERV_IP+"Orders/Orders_Add";                                         //添加销售单/采购单
    public static final String ORDER_DEPARTMENT = SERV_IP+"Orders/Order_department";                             //获取部门成员
    public static final String ORDER_DETAIL = SERV_IP+"Orders/Order_detail";                                    //获取销售单/采购单详情
    public static final String ORDER_INDUSTRY = SERV_IP+"Company/order_industry";                                //根据入驻状态获取互联网行业接口
    public static final String ORDER_EDIT = SERV_IP+"Orders/order_Edit";                                         //编辑销售单/采购单
    public static final String ORDER_MYLIST = SERV_IP+"Orders/Order_mylist";                                     //获取我的订单/我发起的订单
    public static final String ORDER_PAYINCOME = SERV_IP+"Orders/Order_PayIncome";                               //核对订单
    public static final String ORDER_RECEIPT = SERV_IP+"Orders/Order_Receipt";                                     //添加登记汇款
    public static final String ORDER_TRANSACTIONREGISTRATION = SERV_IP+"Orders/transactionRegistration";         //获取订单详情
/*客服系统*/
    public static final String   SUP_ADD= SERV_IP+"Support/SUP_Add";                                             //添加客服记录
/*新老客户升级护航模块*/
    public static final String USERRECORD=SERV_IP+"Userrecord/UR_Add";                                           //当前登录用户，对状态权限判断
    public static final String UR_UPDATE=SERV_IP+"Userrecord/UR_Update";                                         //修改用户护航任务
    public static final String UR_GETLISTBYDAY= SERV_IP+"Userrecord/UR_GetListByDay";                            //获取订单列表
    public static final String UR_DELETE = SERV_IP+"Userrecord/UR_Delete";                                       //删除客服详情

    /**
     * Unlike the fields above, these are bare identifier strings with no SERV_IP prefix, so
     * changing the server address leaves them unchanged.
     */
    public final static String GROUP_USERNAME = "item_groups";
    public final static String CHAT_ROOM = "item_chatroom";
    public final static String CHAT_ROBOT = "item_robots";
    public final static String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public final static String NEW_FRIENDS_USERNAME = "item_new_friends";
    /**
     * Also plain keys rather than URLs; their values have to match wherever they are compared or
     * sent, since nothing here ties them to anything else.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
/*财务中心*/
    public static final String FINANCELIST = SERV_IP+"Finance/FinanceList";                                         //获取业绩列表
    public static final String FINANCEDETAIL = SERV_IP+"Finance/FinanceDetail";                                     //业绩详情
    public static final String CHARGEBACKLIST = SERV_IP+"Finance/chargeBackList";                                   //退单列表
    public static final String FINANCEINDEX = SERV_IP+"Finance/FinanceIndex";                                       //流程首页
    public static final String FINANCERECORD = SERV_IP+"Finance/FinanceRecord";                                     //业绩登记列表
    public static final String FINANCERECORDDETAIL = SERV_IP+"Finance/FinanceRecord_Detail";                      //业绩登记详情
    public static final String FINANCECONFIRM = SERV_IP+"Finance/FinanceConfirm";                                  //业绩确认列表
    public static final String FINANCECONFIRMLIST = SERV_IP+"Finance/FinanceConfirmList";                          //业绩确认详情的业绩列表
    public static final String FINANCECONFIRMDETAIL = SERV_IP+"Finance/FinanceConfirmDetail";                      //业绩确认详情
    public static final String FINANCEWRITEOFF = SERV_IP+"Finance/FinanceWriteoff";                                //业绩销账列表
    public static final String FINANCECHARGEBACK = SERV_IP+"Finance/FinanceChargeback";                           //业绩退单列表
    public static final String STATISTICS =SERV_IP+"Finance/Statistics";                                           //业绩统计
    public static final String FINANCEDUNNING =SERV_IP+"Finance/FinanceDunning";                                   //催款列表
    public static final String FINANCEDUNNINGDETAIL = SERV_IP+"Finance/FinanceDunning_Detail";                     //催款详情
    public static final String PRESSFORMONEY = SERV_IP+"Finance/pressForMoney";                                   //提交催款
/*用户新增的模块*/
    public static final String ASSISTANTAPI = SERV_IP+"Assistant/assistantApi";
/*技术新增模块*/
    public static final String GETTASKINFO = SERV_IP+"Task/getTaskInfo";                                           //获取任务详情信息
    public static final String GETTASKDETAIL = SERV_IP+"Task/getTaskDetail";                                       //获取任务详情
    public static final String ADDTASK = SERV_IP+"Task/addTask";                                                   //添加任务
    public static final String GETWAITORDERBYOID = SERV_IP+"Task/getWaitOrderByOid";                               //获取待办订单
    public static final String GETDISTRIBUTEDTASK = SERV_IP+"Task/getDistributedTask";                              //技术经理已发布任务列表
    public static final String RECEIVETASK = SERV_IP+"Task/receiveTask";                                           //我的任务
    public static final String GETRECEIVETASK = SERV_IP+"Task/getReceiveTask";                                     //获取接收的任务
    public static final String GETSUBORDINATETASK = SERV_IP+"Task/getSubordinateTask";                            //下属任务
    public static final String GETDIGESTIVETASK = SERV_IP+"Task/getDigestiveTask";                                 //消化中的任务
    public static final String GETDEPARTMENTTASK = SERV_IP+"Task/getDepartmentTask";                              //部门趋势
    public static final String CANCELTASK = SERV_IP+"Task/cancelTask";                                           //取消任务
/*版本信息检测*/
    public static final String VERSION = SERV_IP+"Version/version";

    /**
     * Single address for the Access controller, following the same one-URL-per-module pattern as
     * the other "...Api" fields.
     */
    public static final String ACCESS = SERV_IP+"Access/accessApi";

}
