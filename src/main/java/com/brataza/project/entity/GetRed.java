/*
 * Extends BaseEntity, so its class can be given as the entity class of a ProjectApi request, and
 * keeps the result as a list of GetRedEntity records in data. data stays null until setData is
 * called.
 */
package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

//获取红包
public class GetRed  extends BaseEntity{

    private List<GetRedEntity> data;

    public List<GetRedEntity> getData() {
        return data;
    }

    public void setData(List<GetRedEntity> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing GetRed, and code outside
     * GetRed must create one as outer.new GetRedEntity(). All six fields are strings with plain
     * accessors.
     */
    public class GetRedEntity {
        private String amount;
        private String isSelect;
        private String recipientsId;
        private String sceneName;
        private String useEndtime;
        private String userWay;

        public String getAmount() {
            return amount;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getRecipientsId() {
            return recipientsId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public String getUseEndtime() {
            return useEndtime;
        }

        public String getUserWay() {
            return userWay;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public void setRecipientsId(String recipientsId) {
            this.recipientsId = recipientsId;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public void setUseEndtime(String useEndtime) {
            this.useEndtime = useEndtime;
        }

        public void setUserWay(String userWay) {
            this.userWay = userWay;
        }
    }
}
