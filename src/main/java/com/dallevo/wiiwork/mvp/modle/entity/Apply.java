/*
 * Holds one approval request: its id, type, state and process, the rule name, the applicant's id,
 * name and face, the time, images, skip and prid texts, the read and copy-to users, form items,
 * the planned steps and the record of actions. Apply exposes only getters. CheckRecord rows also
 * have setters so a caller can build rows itself, such as the rejection mark. Those rows report a
 * view type for a multi-type list and sort by their time text.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 审批申请
 */
public class Apply implements Serializable {
    private String id;
    private String type;
    private String state;
    private String process;
    private String rule_name;
    private String user_id;
    private String name;
    private String face;
    private String ctime;
    private String images;
    private String skip;
    private String prid;
    private String read_uid;
    /**
     * Copy-to users appear twice: once as a single name string here and once as the Employee list
     * in copyto_users.
     */
    private String copyto_user_name;
    private List<Employee> copyto_users;
    /**
     * Null until set, like every list here. No empty list is created, so callers must check for
     * null before iterating.
     */
    private List<CustomerTable> formitems;
    /**
     * The planned Approval steps, which are separate from record, the history of what was done.
     */
    private List<Approval> steps;
    private List<CheckRecord> record;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getProcess() {
        return process;
    }

    public String getRule_name() {
        return rule_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getCtime() {
        return ctime;
    }

    public String getImages() {
        return images;
    }

    public String getSkip() {
        return skip;
    }

    public String getPrid() {
        return prid;
    }

    public String getRead_uid() {
        return read_uid;
    }

    public String getCopyto_user_name() {
        return copyto_user_name;
    }

    public List<Employee> getCopyto_users() {
        return copyto_users;
    }

    public List<CustomerTable> getFormitems() {
        return formitems;
    }

    public List<Approval> getSteps() {
        return steps;
    }

    public List<CheckRecord> getRecord() {
        return record;
    }

    /**
     * 审批记录
     */
    public class CheckRecord implements Serializable, MultiItemEntity, Comparable<CheckRecord> {
        /**
         * CheckRecord is a non-static inner class, so every instance keeps a hidden reference to
         * an Apply. Creating one needs an Apply (apply.new CheckRecord()), and serializing one
         * also writes that enclosing Apply.
         */
        private String state;
        private String user_id;
        /**
         * step has a setter but no getter in this class.
         */
        private String step;
        private String user_face;
        private String user_name;
        private String time;
        private String transfer_name;
        private String reason;
        private String images;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getUser_face() {
            return user_face;
        }

        public void setUser_face(String user_face) {
            this.user_face = user_face;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTime() {
            return time;
        }

        public String getTransfer_name() {
            return transfer_name;
        }

        public String getReason() {
            return reason;
        }

        public String getImages() {
            return images;
        }

        /**
         * 1 for the mark that the caller inserts after a rejection (state "-4"), 2 for a record.
         */
        @Override
        public int getItemType() {
            // A null state also gives 2, because "-4".equals(null) is false.
            return "-4".equals(state) ? 1 : 2;
        }

        /**
         * Oldest first: orders by time as text (a missing time sorts first).
         */
        @Override
        public int compareTo(CheckRecord o) {
            // The comparison is on text, not time: "10:05" sorts before "9:30" because "1" comes
            // before "9". Times therefore need a fixed-width format for this order to hold.
            String a = time == null ? "" : time;
            String b = o.time == null ? "" : o.time;
            return a.compareTo(b);
        }
    }
}
