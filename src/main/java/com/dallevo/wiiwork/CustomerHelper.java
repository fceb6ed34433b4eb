/*
 * Supplies the list of home-screen modules backed by the xUtils database, through one shared
 * instance. On a call that finds the Module table empty, it builds thirteen fixed modules, saves
 * them and returns them. On later calls it reads the stored rows and refreshes each row's image
 * from the same built-in entries, matched by id. The built-in entries exist twice: in
 * initDataImages for the image lookup and in initData for seeding, so a change to a module must be
 * made in both. Database errors are printed and never thrown to the caller.
 */
package com.dallevo.wiiwork;

import android.util.Log;

import com.dallevo.wiiwork.bean.Module;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本类描述: 单例模式，初始化数据功能
 */
public class CustomerHelper {
    /**
     * Obtained once in the constructor from the shared daoConfig; every read and write in this
     * class goes through it.
     */
    private DbManager db;
    private static CustomerHelper instance = null;
    /**
     * Log tag, set to the simple class name.
     */
    private String Tag = CustomerHelper.class.getSimpleName();

    private CustomerHelper() {
        // The constructor is private, so an instance comes only from getInstance.
        db = x.getDb(CommonUtils.daoConfig);
    }

    /**
     * Lazily creates the single instance; synchronized so two threads making the first call at the
     * same time cannot each build one.
     */
    public static synchronized CustomerHelper getInstance() {
        if (null == instance) {
            instance = new CustomerHelper();
        }
        return instance;
    }

    /**
     * 获取界面模块信息
     *
     * @return 模块集合
     */
    public List<Module> GetModularList() {
        // Starts as an empty list so that, if findAll throws before assigning, the caller receives
        // an empty list rather than null.
        List<Module> modules=new ArrayList<>();
        try {
            modules = db.findAll(Module.class);
            // A null result and an empty result are both treated as an unseeded table.
            if (modules == null||modules.size()==0) {//如果数据库为空，则初始化数据
                Log.e(Tag, "数据库为空，初始化数据");
                // initData also writes the rows, so seeding is repeated only while no save has
                // succeeded.
                modules = initData();
            } else {
                // For each stored row, scan the built-in entries and copy the image whose id
                // string equals the row's id. For example, a stored row with id "6" gets
                // R.string.grid10. Rows whose id matches no built-in entry keep their stored
                // image. getId() is dereferenced on each stored row, so stored ids must not be
                // null.
                for (int i = 0; i < modules.size(); i++) {
                    for (int j =0; j<initDataImages().size(); j++) {
                        if (modules.get(i).getId().equals(initDataImages().get(j).getId())) {
                            modules.get(i).setImage(initDataImages().get(j).getImage());
                        }
                    }
                }
            }


        } catch (DbException e) {
            // The failure is only printed. Whatever modules holds at this point is returned, which
            // is the empty list when findAll itself failed.
            e.printStackTrace();
        }
        return modules;
    }

    /**
     * 初始化集合数据
     *
     * @return 模块信息List
     */
    private List<Module> initDataImages(){
        // Builds the reference entries in memory only, without touching the database;
        // GetModularList reads only the id and image of each. Ids run from "1" to "13" and must
        // stay equal to those in initData for the image refresh to match.
        List<Module> list = new ArrayList<>();
        Module Module = new Module();
        Module.setId("1");
        Module.setName("考勤打卡");//固定写死
        Module.setAction("workattendanceactivity");
        // Image holds an R.string resource id.
        Module.setImage(R.string.grid1);
        Module.setDescribe("移动打卡，告别排队！考勤管理一目了然");
        list.add(Module);

       Module Module2 = new Module();
        Module2.setId("2");
        Module2.setName("签单管理");
        Module2.setAction("OrderCenterActivity");
        Module2.setImage(R.string.grid2);
        Module2.setDescribe("登记签单情况，掌控业务消化进程");
        list.add(Module2);

        Module Module3 = new Module();
        Module3.setId("3");
        Module3.setName("客户管理");
        Module3.setAction("customermanagementactivity");
        Module3.setImage(R.string.grid3);
        Module3.setDescribe("维护客户信息，分析客户需求");
        list.add(Module3);

        Module Module4 = new Module();
        Module4.setId("4");
        Module4.setName("任务管理");
        Module4.setAction("TaskManageActivity");
        Module4.setImage(R.string.grid5);
        Module4.setDescribe("任务落实到个人，责任清晰，进程可跟踪");
        list.add(Module4);

        Module Module5 = new Module();
        Module5.setId("5");
        Module5.setName("流程审批");
        Module5.setAction("ProcessActivity");
        Module5.setImage(R.string.grid9);
        Module5.setDescribe("请假，用车，申购，各种流程申请");
        list.add(Module5);

        Module Module6 = new Module();
        Module6.setId("6");
        Module6.setName("财务管理");
        Module6.setImage(R.string.grid10);
        Module6.setAction("FinancialManagementActivity");
        Module6.setDescribe("随时审核业务收款");
        list.add(Module6);

        Module Module7 = new Module();
        Module7.setId("7");
        Module7.setName("销售机会");
        Module7.setAction("SalesOpportunities");
        Module7.setImage(R.string.jihui);
        Module7.setDescribe("把机会让给更适合的人，让机会变业绩");
        list.add(Module7);

        Module Module8 = new Module();
        Module8.setId("8");
        Module8.setName("人事行政");
        Module8.setImage(R.string.xingzheng);
        Module8.setAction("personneladministrationactivity");
        Module8.setDescribe("人员调配，通知公告，一键搞定");
        list.add(Module8);
        Module Module9 = new Module();
        Module9.setId("9");
        Module9.setName("客户跟进");
        Module9.setImage(R.string.genjin);
        Module9.setAction("CustomerFollowActivity");
        Module9.setDescribe("了解客户跟进进度");
        list.add(Module9);

        Module Module10 = new Module();
        Module10.setId("10");
        Module10.setName("工作计划");
        Module10.setImage(R.string.grid6);
        Module10.setAction("WorkPlanActivity");
        Module10.setDescribe("凡事预则立，有计划，有措施，有审核");
        list.add(Module10);

        Module Module11 = new Module();
        Module11.setId("11");
        Module11.setName("PK助手");
        Module11.setImage(R.string.pk_icon);
        Module11.setAction("PkAssistantActivity");
        Module11.setDescribe("激发团队斗志，形成良性竞争");
        list.add(Module11);

        Module Module12 = new Module();
        Module12.setId("12");
        Module12.setName("工作汇报");
        Module12.setImage(R.string.grid8);
        Module12.setAction("WorkReportActivity");
        Module12.setDescribe("随时汇报工作情况，上下级轻松互动");
        list.add(Module12);

        Module Module13 = new Module();
        Module13.setId("13");
        Module13.setName("同事圈");
        // Ids 3 and 13 both use R.string.grid3.
        Module13.setImage(R.string.grid3);
        Module13.setAction("HomologyGroupActivity");
        Module13.setDescribe("了解团队动态，营造业务环境");
        list.add(Module13);

        return list;
    }

    /**
     * 初始化集合数据
     *
     * @return 模块信息List
     */
    private List<Module> initData() {
        // Builds the same thirteen entries as initDataImages, then saves them so the next
        // GetModularList call finds rows and takes the refresh path instead.
        List<Module> list = new ArrayList<>();
        Module Module = new Module();
        Module.setId("1");
        Module.setName("考勤打卡");//固定写死
        Module.setAction("workattendanceactivity");
        Module.setImage(R.string.grid1);
        Module.setDescribe("移动打卡，告别排队！考勤管理一目了然");
        list.add(Module);

        Module Module2 = new Module();
        Module2.setId("2");
        Module2.setName("签单管理");
        Module2.setAction("OrderCenterActivity");
        Module2.setImage(R.string.grid2);
        Module2.setDescribe("登记签单情况，掌控业务消化进程");
        list.add(Module2);

        Module Module3 = new Module();
        Module3.setId("3");
        Module3.setName("客户管理");
        Module3.setAction("customermanagementactivity");
        Module3.setImage(R.string.grid3);
        Module3.setDescribe("维护客户信息，分析客户需求");
        list.add(Module3);

        Module Module4 = new Module();
        Module4.setId("4");
        Module4.setName("任务管理");
        Module4.setAction("TaskManageActivity");
        Module4.setImage(R.string.grid5);
        Module4.setDescribe("任务落实到个人，责任清晰，进程可跟踪");
        list.add(Module4);

        Module Module5 = new Module();
        Module5.setId("5");
        Module5.setName("流程审批");
        Module5.setAction("ProcessActivity");
        Module5.setImage(R.string.grid9);
        Module5.setDescribe("请假，用车，申购，各种流程申请");
        list.add(Module5);

        Module Module6 = new Module();
        Module6.setId("6");
        Module6.setName("财务管理");
        Module6.setImage(R.string.grid10);
        Module6.setAction("FinancialManagementActivity");
        Module6.setDescribe("随时审核业务收款");
        list.add(Module6);

        Module Module7 = new Module();
        Module7.setId("7");
        Module7.setName("销售机会");
        Module7.setAction("SalesOpportunities");
        Module7.setImage(R.string.jihui);
        Module7.setDescribe("把机会让给更适合的人，让机会变业绩");
        list.add(Module7);

        Module Module8 = new Module();
        Module8.setId("8");
        Module8.setName("人事行政");
        Module8.setImage(R.string.xingzheng);
        Module8.setAction("personneladministrationactivity");
        Module8.setDescribe("人员调配，通知公告，一键搞定");
        list.add(Module8);
        Module Module9 = new Module();
        Module9.setId("9");
        Module9.setName("客户跟进");
        Module9.setImage(R.string.genjin);
        Module9.setAction("CustomerFollowActivity");
        Module9.setDescribe("了解客户跟进进度");
        list.add(Module9);

        Module Module10 = new Module();
        Module10.setId("10");
        Module10.setName("工作计划");
        Module10.setImage(R.string.grid6);
        Module10.setAction("WorkPlanActivity");
        Module10.setDescribe("凡事预则立，有计划，有措施，有审核");
        list.add(Module10);

        Module Module11 = new Module();
        Module11.setId("11");
        Module11.setName("PK助手");
        Module11.setImage(R.string.pk_icon);
        Module11.setAction("PkAssistantActivity");
        Module11.setDescribe("激发团队斗志，形成良性竞争");
        list.add(Module11);

        Module Module12 = new Module();
        Module12.setId("12");
        Module12.setName("工作汇报");
        Module12.setImage(R.string.grid8);
        Module12.setAction("WorkReportActivity");
        Module12.setDescribe("随时汇报工作情况，上下级轻松互动");
        list.add(Module12);

        Module Module13 = new Module();
        Module13.setId("13");
        Module13.setName("同事圈");
        Module13.setImage(R.string.grid3);
        Module13.setAction("HomologyGroupActivity");
        Module13.setDescribe("了解团队动态，营造业务环境");
        list.add(Module13);
        try {
            // If saving fails, the error is printed and the list is still returned. The caller
            // gets the modules now, but the table stays empty and the next call seeds again.
            db.save(list);
            Log.e(Tag, "获取的数据插入数据库");
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }
}
