/*
 * Driving log with overall totals and a page of day groups, each day holding its trips. The levels
 * nest as CarLogAllBean, then PageBean.result, then ResultBean per day, then RecordsBean per trip.
 * Only the trip level implements Parcelable, so a single trip can be handed to another screen
 * while the day and page containers cannot.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 行车记录：总里程、总碳排放和按天分组的每趟记录
 */
public class CarLogAllBean {

    /**
     * Total across all trips; a double, while the per-day sum below is an int.
     */
    private double totalMileage;
    private double totalcarbon;
    /**
     * Wrapper whose result holds the day groups; null if absent.
     */
    private PageBean page;

    public double getTotalMileage() {
        return totalMileage;
    }

    public double getTotalcarbon() {
        return totalcarbon;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * 一天的记录
         */
        public static class ResultBean {
            private double sumCarbon;//当天的总碳排放量
            /**
             * Whole kilometres as an int, unlike the trip's mileage, which is kept as a string.
             */
            private int sumMileage;//当天行驶的总里程（km）
            /**
             * Kept as text; no date parsing is done in this class.
             */
            private String time;
            private String week;//星期几
            private List<RecordsBean> records;

            public double getSumCarbon() {
                return sumCarbon;
            }

            public int getSumMileage() {
                return sumMileage;
            }

            public String getTime() {
                return time;
            }

            public String getWeek() {
                return week;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            /**
             * 一趟记录
             */
            public static class RecordsBean implements Parcelable {
                private long id;
                private int role;//0:车主 其它:租客
                /**
                 * Trip start as text; the name is spelled starTime, and a JSON key must match it.
                 */
                private String starTime;
                private String endTime;
                /**
                 * Mileage and carbon of one trip stay strings, so any arithmetic needs parsing
                 * first.
                 */
                private String mileage;
                private String carbon;

                public long getId() {
                    return id;
                }

                public int getRole() {
                    return role;
                }

                public String getStarTime() {
                    return starTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public String getMileage() {
                    return mileage;
                }

                public String getCarbon() {
                    return carbon;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Write order is id, role, then four strings; the Parcel constructor reads the
                    // same sequence, and any new field must go in the same position in both.
                    dest.writeLong(this.id);
                    dest.writeInt(this.role);
                    dest.writeString(this.starTime);
                    dest.writeString(this.endTime);
                    dest.writeString(this.mileage);
                    dest.writeString(this.carbon);
                }

                public RecordsBean() {
                }

                /**
                 * Rebuilds a trip from a Parcel in the order writeToParcel used.
                 */
                protected RecordsBean(Parcel in) {
                    this.id = in.readLong();
                    this.role = in.readInt();
                    this.starTime = in.readString();
                    this.endTime = in.readString();
                    this.mileage = in.readString();
                    this.carbon = in.readString();
                }

                /**
                 * Required by Android to recreate RecordsBean instances from a Parcel.
                 */
                public static final Parcelable.Creator<RecordsBean> CREATOR = new Parcelable.Creator<RecordsBean>() {
                    @Override
                    public RecordsBean createFromParcel(Parcel source) {
                        return new RecordsBean(source);
                    }

                    @Override
                    public RecordsBean[] newArray(int size) {
                        return new RecordsBean[size];
                    }
                };
            }
        }
    }
}
