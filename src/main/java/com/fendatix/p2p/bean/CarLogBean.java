/*
 * Flattens a grouped log response into one list of rows with two row kinds, for a list that shows
 * headers and items. convert walks each ResultBean of the CarLogAllBean page. For each group it
 * adds a type-0 header row carrying that group's daily totals, time and week, then one type-1 row
 * per RecordsBean. Rows are themselves Parcelable, with the wrapped RecordsBean nested through
 * writeParcelable.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendatix.lib.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装类后需要的数据,以及将item的type放到这里哈
 */
public class CarLogBean implements Parcelable {

    /**
     * A header row sets sumCarbon, sumMileage, time and week and leaves mRecordsBean null. An item
     * row sets only mRecordsBean.
     */
    private int type = 0;//type = 0:表示为头部,1:表示item

    private double sumCarbon;//当天的总碳排放量

    private int sumMileage;//当天行驶的总里程（km）

    private String time;

    private String week;//星期几

    /**
     * Written with writeParcelable, so a null value on header rows round-trips as null.
     */
    private CarLogAllBean.PageBean.ResultBean.RecordsBean mRecordsBean;//item的内容


    public CarLogBean() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public double getSumCarbon() {
        return sumCarbon;
    }

    public void setSumCarbon(double sumCarbon) {
        this.sumCarbon = sumCarbon;
    }

    public int getSumMileage() {
        return sumMileage;
    }

    public void setSumMileage(int sumMileage) {
        this.sumMileage = sumMileage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public CarLogAllBean.PageBean.ResultBean.RecordsBean getRecordsBean() {
        return mRecordsBean;
    }

    public void setRecordsBean(CarLogAllBean.PageBean.ResultBean.RecordsBean recordsBean) {
        mRecordsBean = recordsBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeDouble(this.sumCarbon);
        dest.writeInt(this.sumMileage);
        dest.writeString(this.time);
        dest.writeString(this.week);
        // The flags are passed on to the nested object's own writeToParcel.
        dest.writeParcelable(this.mRecordsBean, flags);
    }

    protected CarLogBean(Parcel in) {
        this.type = in.readInt();
        this.sumCarbon = in.readDouble();
        this.sumMileage = in.readInt();
        this.time = in.readString();
        this.week = in.readString();
        // Uses RecordsBean's class loader so the nested object can be resolved when the Parcel is
        // read in another component.
        this.mRecordsBean = in.readParcelable(CarLogAllBean.PageBean.ResultBean.RecordsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CarLogBean> CREATOR = new Parcelable.Creator<CarLogBean>() {
        @Override
        public CarLogBean createFromParcel(Parcel source) {
            return new CarLogBean(source);
        }

        @Override
        public CarLogBean[] newArray(int size) {
            return new CarLogBean[size];
        }
    };

    /**
     * 转换为下面这种list形式方便处理,很明显:
     * 0 CarLogBean.class
     * 1 CarLogAllBean.PageBean.ResultBean.RecordsBean.class
     * 1 CarLogAllBean.PageBean.ResultBean.RecordsBean.class
     * 0 CarLogBean.class
     * 1 CarLogAllBean.PageBean.ResultBean.RecordsBean.class
     */
    public static List<CarLogBean> convert(CarLogAllBean carLogAllBean) {
        List<CarLogBean> list = new ArrayList<>();
        // A null response, page or result list yields an empty list rather than throwing.
        if (carLogAllBean == null || carLogAllBean.getPage() == null || carLogAllBean.getPage().getResult() == null) {
            return list;
        }

        List<CarLogAllBean.PageBean.ResultBean> result = carLogAllBean.getPage().getResult();
        int size = result.size();
        // An empty result list also returns the empty list at once.
        if (size <= 0) return list;

        for (int i = 0; i < size; i++) {
            CarLogAllBean.PageBean.ResultBean resultBean = result.get(i);
            List<CarLogAllBean.PageBean.ResultBean.RecordsBean> records = resultBean.getRecords();
            // Groups whose records EmptyUtils reports empty are skipped whole, so a header is
            // never added without at least one item beneath it. For example, groups with records
            // [a,b], [] and [c] give header, a, b, header, c: five rows.
            if (EmptyUtils.isEmpty(records)) continue;
            CarLogBean header = new CarLogBean();
            header.setType(0);
            header.setSumCarbon(resultBean.getSumCarbon());
            header.setSumMileage(resultBean.getSumMileage());
            header.setTime(resultBean.getTime());
            header.setWeek(resultBean.getWeek());
            list.add(header);

            int recordsSize = records.size();
            // Each record becomes its own type-1 row, in the same order as in the response.
            for (int j = 0; j < recordsSize; j++) {
                CarLogBean carLogBean = new CarLogBean();
                carLogBean.setType(1);
                carLogBean.setRecordsBean(records.get(j));
                list.add(carLogBean);
            }
        }
        return list;
    }
}
