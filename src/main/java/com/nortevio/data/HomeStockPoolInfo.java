/*
 * Models a response holding a result code, a message and a list of rooms. Each room carries its
 * stock pool entries, and each entry carries its comments. The whole tree is Parcelable: each
 * level writes its own scalars and hands its child list to writeTypedList, which calls the child's
 * writeToParcel. On reading, createTypedArrayList uses the child's CREATOR. Every reader must
 * consume fields in the same order its writer produced them, at every nesting level.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeStockPoolInfo implements Parcelable {

  public int code;
  public String message;
  public List<DataBean> data;

  public HomeStockPoolInfo() {}

  /**
   * Order here is code, message, data, matching writeToParcel. A null data list survives the round
   * trip because writeTypedList writes -1 for null and createTypedArrayList returns null on -1.
   */
  protected HomeStockPoolInfo(Parcel in) {
    code = in.readInt();
    message = in.readString();
    data = in.createTypedArrayList(DataBean.CREATOR);
  }

  public static final Creator<HomeStockPoolInfo> CREATOR = new Creator<HomeStockPoolInfo>() {
    @Override
    public HomeStockPoolInfo createFromParcel(Parcel in) {
      return new HomeStockPoolInfo(in);
    }

    @Override
    public HomeStockPoolInfo[] newArray(int size) {
      return new HomeStockPoolInfo[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(code);
    dest.writeString(message);
    dest.writeTypedList(data);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * One room in the pool list: room and teacher details, the room's stock entries, and totals kept
   * as strings.
   */
  public static class DataBean implements Parcelable {

    public String roomNo;
    public String teacherName;
    public String title;
    public String teacherPhoto;
    public List<StockPoolVoListBean> stockPoolVoList;
    public String totalComment;
    public String totalStock;

    /**
     * totalStock is read before totalComment, the reverse of their declaration order, because
     * writeToParcel writes them in that order. The read and write order must always match.
     */
    protected DataBean(Parcel in) {
      roomNo = in.readString();
      teacherName = in.readString();
      title = in.readString();
      teacherPhoto = in.readString();
      // Rebuilds the nested list by calling StockPoolVoListBean's protected constructor through
      // its CREATOR for each element.
      stockPoolVoList = in.createTypedArrayList(StockPoolVoListBean.CREATOR);
      totalStock = in.readString();
      totalComment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(roomNo);
      dest.writeString(teacherName);
      dest.writeString(title);
      dest.writeString(teacherPhoto);
      dest.writeTypedList(stockPoolVoList);
      dest.writeString(totalStock);
      dest.writeString(totalComment);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
      @Override
      public DataBean createFromParcel(Parcel in) {
        return new DataBean(in);
      }

      @Override
      public DataBean[] newArray(int size) {
        return new DataBean[size];
      }
    };

    /**
     * One stock chosen into a room's pool, with its choice price and time and the comments
     * attached to it.
     */
    public static class StockPoolVoListBean implements Parcelable {

      public int id;
      public String stockName;
      public String stockCode;
      public double chosenPrice;
      public long chosenTime;
      public String marketStockCode;
      public List<StockCommentItem> stockCommentList;

      /**
       * The comment list sits between chosenTime and marketStockCode in the stream, the same place
       * writeToParcel puts it. Moving marketStockCode in only one method would make it read from
       * the comment list's bytes.
       */
      protected StockPoolVoListBean(Parcel in) {
        id = in.readInt();
        stockName = in.readString();
        stockCode = in.readString();
        // Primitive reads must match primitive writes exactly: the double here pairs with
        // writeDouble and the long with writeLong. A mismatch corrupts the rest of the stream.
        chosenPrice = in.readDouble();
        chosenTime = in.readLong();
        stockCommentList = in.createTypedArrayList(StockCommentItem.CREATOR);
        marketStockCode = in.readString();
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(stockName);
        dest.writeString(stockCode);
        dest.writeDouble(chosenPrice);
        dest.writeLong(chosenTime);
        dest.writeTypedList(stockCommentList);
        dest.writeString(marketStockCode);
      }

      @Override
      public int describeContents() {
        return 0;
      }

      public static final Creator<StockPoolVoListBean> CREATOR = new Creator<StockPoolVoListBean>() {
        @Override
        public StockPoolVoListBean createFromParcel(Parcel in) {
          return new StockPoolVoListBean(in);
        }

        @Override
        public StockPoolVoListBean[] newArray(int size) {
          return new StockPoolVoListBean[size];
        }
      };

      /**
       * One strategy comment on a pooled stock. It is the innermost level of the parcel tree and
       * has no child list.
       */
      public static class StockCommentItem implements Parcelable {

        public int id;
        public int stockId;
        public String strategyComment;
        public String stockCode;
        public String roomNo;
        public long createTime;
        public String updateTime;
        public int status;

        /**
         * Eight values in a fixed order: two ints, three strings, a long, a string, then an int.
         * This matches writeToParcel one to one.
         */
        protected StockCommentItem(Parcel in) {
          id = in.readInt();
          stockId = in.readInt();
          strategyComment = in.readString();
          stockCode = in.readString();
          roomNo = in.readString();
          createTime = in.readLong();
          updateTime = in.readString();
          status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
          dest.writeInt(id);
          dest.writeInt(stockId);
          dest.writeString(strategyComment);
          dest.writeString(stockCode);
          dest.writeString(roomNo);
          dest.writeLong(createTime);
          dest.writeString(updateTime);
          dest.writeInt(status);
        }

        @Override
        public int describeContents() {
          return 0;
        }

        public static final Creator<StockCommentItem> CREATOR = new Creator<StockCommentItem>() {
          @Override
          public StockCommentItem createFromParcel(Parcel in) {
            return new StockCommentItem(in);
          }

          @Override
          public StockCommentItem[] newArray(int size) {
            return new StockCommentItem[size];
          }
        };
      }
    }
  }
}
