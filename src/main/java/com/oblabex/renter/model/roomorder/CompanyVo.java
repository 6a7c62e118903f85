/*
 * Holds a renter's work details and carries them between Android components as a Parcelable:
 * company name, phone parts, location, nature, industry, position, department, post and income
 * band. Serialization goes through writeToParcel and back through the Parcel constructor, which
 * CREATOR calls. Both follow one sequence that starts at companyName and ends at income, not the
 * declaration order that starts at income.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Note:
 * 工作信息
 */
public class CompanyVo implements Parcelable {

    /**
     * 收入，分类代码，（收入-2000,收入2000~3500,收入3500~5000,收入5000~8000,收入8000~10000,收入>=10000）
     */
    public String income;

    /**
     * 部门，文本
     */
    public String department;

    /**
     * 公司地址
     */
    public String companyaddress;

    /**
     * 公司性质，分类代码，（性质-国有,外资,民营）
     */
    public String entnature;

    /**
     * 行业，分类代码
     */
    public String industry;

    /**
     * 公司电话
     */
    public String companyTel;

    /**
     * 公司电话（区号）
     */
    public String companyTelAreaCode;

    /**
     * 公司电话（固话）
     */
    public String companyTelFixedPhone;

    /**
     * 工作时间
     */
    public String worktime;

    /**
     * 岗位
     */
    public String quarters;

    /**
     * 所在省
     */
    public String province;

    /**
     * 所在市
     */
    public String city;

    /**
     * 所在区
     */
    public String district;

    /**
     * 公司名称
     */
    public String companyName;

    /**
     * 职务
     */
    public String position;

    public CompanyVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is the contract: the constructor must read in exactly this order, or
     * values shift; for example, dropping the first read would put companyTel's value into
     * companyName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.companyTel);
        dest.writeString(this.companyTelAreaCode);
        dest.writeString(this.companyTelFixedPhone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.companyaddress);
        dest.writeString(this.entnature);
        dest.writeString(this.industry);
        dest.writeString(this.worktime);
        dest.writeString(this.position);
        dest.writeString(this.department);
        dest.writeString(this.quarters);
        dest.writeString(this.income);
    }

    /**
     * Mirrors writeToParcel line for line; each readString returns the next stored string, null
     * included, so a new field must be written and read at the same position.
     */
    protected CompanyVo(Parcel in) {
        this.companyName = in.readString();
        this.companyTel = in.readString();
        this.companyTelAreaCode = in.readString();
        this.companyTelFixedPhone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.companyaddress = in.readString();
        this.entnature = in.readString();
        this.industry = in.readString();
        this.worktime = in.readString();
        this.position = in.readString();
        this.department = in.readString();
        this.quarters = in.readString();
        this.income = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild CompanyVo objects and typed arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<CompanyVo> CREATOR = new Parcelable.Creator<CompanyVo>() {
        @Override
        public CompanyVo createFromParcel(Parcel source) {
            return new CompanyVo(source);
        }

        @Override
        public CompanyVo[] newArray(int size) {
            return new CompanyVo[size];
        }
    };
}
