/*
 * Defines one protocol buffer message, BaseFinance, with fifteen optional fields: three strings,
 * one 64-bit integer and eleven doubles. Finance also holds the descriptor and reflection table
 * that the protobuf runtime needs to handle the message. Bytes come in through PARSER, whose
 * private stream constructor reads tag after tag, records each present field as a bit in
 * bitField0_ and keeps unrecognised fields in an UnknownFieldSet. Callers assemble values in the
 * nested Builder, and its buildPartial copies values and presence bits into a new message. Output
 * goes through getSerializedSize, which memoizes the size, and writeTo, which emits present fields
 * in field-number order and then the unknown fields.
 */
package quote;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Finance only groups the message type with its file descriptor, and the private constructor below
 * keeps it from being instantiated.
 */
public final class Finance {
  private Finance() {}
  /**
   * No extensions are declared for this message, so there is nothing to add and the registry is
   * left as it was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by BaseFinance and its Builder, so code that only reads values can take
   * either one. Each has method reports a presence bit, and each get method returns the stored
   * value, or the empty string or zero when the field is absent.
   */
  public interface BaseFinanceOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional string ExchangeID = 1;
    boolean hasExchangeID();
    String getExchangeID();
    /**
     * The Bytes variants expose the raw UTF-8 encoding that goes on the wire, while the String
     * variants decode it.
     */
    com.google.protobuf.ByteString
        getExchangeIDBytes();

    // optional string InstrumentID = 2;
    boolean hasInstrumentID();
    String getInstrumentID();
    com.google.protobuf.ByteString
        getInstrumentIDBytes();

    // optional int64 Time = 4;
    boolean hasTime();
    /**
     * Time is field 4 and no field 3 is declared, so a field 3 found in the input is kept among
     * the unknown fields rather than read here.
     */
    long getTime();

    // optional double CirStock = 5;
    boolean hasCirStock();
    double getCirStock();

    // optional double TotStock = 6;
    boolean hasTotStock();
    double getTotStock();

    // optional double BookValue = 7;
    boolean hasBookValue();
    double getBookValue();

    // optional double YearProfit = 8;
    boolean hasYearProfit();
    double getYearProfit();

    // optional double ReportProfit = 9;
    boolean hasReportProfit();
    double getReportProfit();

    // optional double Quarter = 10;
    boolean hasQuarter();
    double getQuarter();

    // optional string IpoDate = 11;
    boolean hasIpoDate();
    String getIpoDate();
    com.google.protobuf.ByteString
        getIpoDateBytes();

    // optional double IpoPrice = 12;
    boolean hasIpoPrice();
    double getIpoPrice();

    // optional double TurnoverRate5 = 13;
    boolean hasTurnoverRate5();
    double getTurnoverRate5();

    // optional double TurnoverRate10 = 14;
    boolean hasTurnoverRate10();
    double getTurnoverRate10();

    // optional double ClosePrice5 = 15;
    boolean hasClosePrice5();
    double getClosePrice5();

    // optional double ClosePrice10 = 16;
    boolean hasClosePrice10();
    double getClosePrice10();
  }
  /**
   * The message value itself. Its fields are set once, by the stream constructor or by
   * Builder.buildPartial, and after that only the lazy string caching below changes them.
   */
  public static final class BaseFinance extends
      com.google.protobuf.GeneratedMessage
      implements BaseFinanceOrBuilder {
    // Use BaseFinance.newBuilder() to construct.
    private BaseFinance(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance. The flag is never read and only gives this constructor a
     * distinct signature; the static block at the end of the class fills the fields through
     * initFields.
     */
    private BaseFinance(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Backs every static parseFrom and parseDelimitedFrom below. The library's AbstractParser
     * supplies those methods, and each of them ends in parsePartialFrom, which runs the stream
     * constructor.
     */
    public static Parser<BaseFinance> PARSER =
        new AbstractParser<BaseFinance>() {
      public BaseFinance parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new BaseFinance(input, extensionRegistry);
      }
    };
    
    /**
     * Shared empty instance: no presence bits are set, strings are empty and numbers are zero.
     * Builder.mergeFrom compares against it by identity to skip work.
     */
    private static final BaseFinance defaultInstance;
    public static BaseFinance getDefaultInstance() {
      return defaultInstance;
    }
    
    public BaseFinance getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Fields the parser did not recognise. They are kept so that writeTo can emit them again,
     * which means a read, modify and write cycle does not drop them.
     */
    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    
    /**
     * Reads fields until the input ends or an end-group tag is met. A field that appears more than
     * once keeps its last value, because each case simply overwrites the one before.
     */
    private BaseFinance(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first, so any field missing from the input reads as an empty string or
      // zero.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs field number and wire type as number times 8 plus type. Case 10 is field 1
          // with type 2 (length-delimited), 32 is field 4 with type 0 (varint), 41 is field 5 with
          // type 1 (fixed 64-bit), and 129 is field 16 with type 1, since 16 times 8 plus 1 is
          // 129.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once the input is used up, which ends a normal parse.
            case 0:
              done = true;
              break;
            // This case is placed before the numbered ones, but Java matches by value, not
            // position, so it only gets tags that no other case names. A tag like 24 (field 3,
            // varint) is stored in unknownFields. parseUnknownField returns false on an end-group
            // tag, and that stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // String fields are stored as raw bytes and decoded only when a getter asks for a
              // String, so bytes that are not valid UTF-8 do not fail the parse.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              exchangeID_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              instrumentID_ = bs;
              break;
            }
            case 32: {
              // For the numeric fields the bit is set before the value is read. If the read
              // throws, the unfinished message reports this field as present with the default
              // value zero.
              bitField0_ |= 0x00000004;
              time_ = input.readInt64();
              break;
            }
            case 41: {
              bitField0_ |= 0x00000008;
              cirStock_ = input.readDouble();
              break;
            }
            case 49: {
              bitField0_ |= 0x00000010;
              totStock_ = input.readDouble();
              break;
            }
            case 57: {
              bitField0_ |= 0x00000020;
              bookValue_ = input.readDouble();
              break;
            }
            case 65: {
              bitField0_ |= 0x00000040;
              yearProfit_ = input.readDouble();
              break;
            }
            case 73: {
              bitField0_ |= 0x00000080;
              reportProfit_ = input.readDouble();
              break;
            }
            case 81: {
              bitField0_ |= 0x00000100;
              quarter_ = input.readDouble();
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              ipoDate_ = bs;
              break;
            }
            case 97: {
              bitField0_ |= 0x00000400;
              ipoPrice_ = input.readDouble();
              break;
            }
            case 105: {
              bitField0_ |= 0x00000800;
              turnoverRate5_ = input.readDouble();
              break;
            }
            case 113: {
              bitField0_ |= 0x00001000;
              turnoverRate10_ = input.readDouble();
              break;
            }
            case 121: {
              bitField0_ |= 0x00002000;
              closePrice5_ = input.readDouble();
              break;
            }
            case 129: {
              bitField0_ |= 0x00004000;
              closePrice10_ = input.readDouble();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels with the exception, so Builder.mergeFrom can still
        // merge the fields that were read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rewrapped, so callers only have to handle
        // InvalidProtocolBufferException, still carrying the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so an unfinished message still carries the unknown
        // fields collected up to that point.
        this.unknownFields = unknownFields.build();
        // Library hook that freezes extension data; nothing is declared as an extension here.
        makeExtensionsImmutable();
      }
    }
    
    /**
     * The message and its Builder both return the same descriptor held in Finance's static field,
     * so the first call forces Finance's static block to run.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return Finance.internal_static_quote_BaseFinance_descriptor;
    }
    
    /**
     * The table binds to the two classes lazily on first use. Reflection then finds accessors from
     * the names listed in Finance's static block, so renaming a public accessor breaks reflective
     * access.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Finance.internal_static_quote_BaseFinance_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BaseFinance.class, BaseFinance.Builder.class);
    }
    
    @java.lang.Override
    public Parser<BaseFinance> getParserForType() {
      return PARSER;
    }
    
    /**
     * One presence bit per field, in declaration order rather than field number: 0x1 ExchangeID,
     * 0x2 InstrumentID, 0x4 Time (field 4), and so on up to 0x4000 ClosePrice10. Fifteen bits of
     * the int are used.
     */
    private int bitField0_;
    // optional string ExchangeID = 1;
    public static final int EXCHANGEID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The two getters below swap one form for the other and
     * cache the result.
     */
    private java.lang.Object exchangeID_;
    public boolean hasExchangeID() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes lazily. The String replaces the cached bytes only when they are valid UTF-8.
     * Otherwise each call decodes again, using replacement characters, and the original bytes stay
     * in place to be written back unchanged.
     */
    public String getExchangeID() {
      java.lang.Object ref = exchangeID_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          exchangeID_ = s;
        }
        return s;
      }
    }
    /**
     * If the field currently holds a String, it is encoded to UTF-8 and the bytes are kept
     * instead. Repeated serialization then encodes only once, while a later getExchangeID decodes
     * again.
     */
    public com.google.protobuf.ByteString
        getExchangeIDBytes() {
      java.lang.Object ref = exchangeID_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        exchangeID_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string InstrumentID = 2;
    public static final int INSTRUMENTID_FIELD_NUMBER = 2;
    private java.lang.Object instrumentID_;
    public boolean hasInstrumentID() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Follows the same String-or-bytes caching as getExchangeID, working on instrumentID_.
     */
    public String getInstrumentID() {
      java.lang.Object ref = instrumentID_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          instrumentID_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getInstrumentIDBytes() {
      java.lang.Object ref = instrumentID_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        instrumentID_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int64 Time = 4;
    public static final int TIME_FIELD_NUMBER = 4;
    /**
     * An absent Time and an explicit 0 both read as 0L, so only hasTime can tell them apart.
     */
    private long time_;
    public boolean hasTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getTime() {
      return time_;
    }
    
    // optional double CirStock = 5;
    public static final int CIRSTOCK_FIELD_NUMBER = 5;
    private double cirStock_;
    public boolean hasCirStock() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Returns 0.0 when the field is absent; call hasCirStock to tell that apart from a real zero.
     */
    public double getCirStock() {
      return cirStock_;
    }
    
    // optional double TotStock = 6;
    public static final int TOTSTOCK_FIELD_NUMBER = 6;
    private double totStock_;
    public boolean hasTotStock() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public double getTotStock() {
      return totStock_;
    }
    
    // optional double BookValue = 7;
    public static final int BOOKVALUE_FIELD_NUMBER = 7;
    private double bookValue_;
    public boolean hasBookValue() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public double getBookValue() {
      return bookValue_;
    }
    
    // optional double YearProfit = 8;
    public static final int YEARPROFIT_FIELD_NUMBER = 8;
    private double yearProfit_;
    public boolean hasYearProfit() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public double getYearProfit() {
      return yearProfit_;
    }
    
    // optional double ReportProfit = 9;
    public static final int REPORTPROFIT_FIELD_NUMBER = 9;
    private double reportProfit_;
    public boolean hasReportProfit() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public double getReportProfit() {
      return reportProfit_;
    }
    
    // optional double Quarter = 10;
    public static final int QUARTER_FIELD_NUMBER = 10;
    private double quarter_;
    public boolean hasQuarter() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public double getQuarter() {
      return quarter_;
    }
    
    // optional string IpoDate = 11;
    public static final int IPODATE_FIELD_NUMBER = 11;
    private java.lang.Object ipoDate_;
    public boolean hasIpoDate() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * Same caching rules as getExchangeID. The text is returned as received, and nothing here
     * parses it as a date.
     */
    public String getIpoDate() {
      java.lang.Object ref = ipoDate_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ipoDate_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes and caches the same way as getExchangeIDBytes; writeTo and getSerializedSize both
     * call this.
     */
    public com.google.protobuf.ByteString
        getIpoDateBytes() {
      java.lang.Object ref = ipoDate_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        ipoDate_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional double IpoPrice = 12;
    public static final int IPOPRICE_FIELD_NUMBER = 12;
    private double ipoPrice_;
    public boolean hasIpoPrice() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public double getIpoPrice() {
      return ipoPrice_;
    }
    
    // optional double TurnoverRate5 = 13;
    public static final int TURNOVERRATE5_FIELD_NUMBER = 13;
    private double turnoverRate5_;
    public boolean hasTurnoverRate5() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public double getTurnoverRate5() {
      return turnoverRate5_;
    }
    
    // optional double TurnoverRate10 = 14;
    public static final int TURNOVERRATE10_FIELD_NUMBER = 14;
    private double turnoverRate10_;
    public boolean hasTurnoverRate10() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public double getTurnoverRate10() {
      return turnoverRate10_;
    }
    
    // optional double ClosePrice5 = 15;
    public static final int CLOSEPRICE5_FIELD_NUMBER = 15;
    private double closePrice5_;
    public boolean hasClosePrice5() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public double getClosePrice5() {
      return closePrice5_;
    }
    
    // optional double ClosePrice10 = 16;
    public static final int CLOSEPRICE10_FIELD_NUMBER = 16;
    private double closePrice10_;
    public boolean hasClosePrice10() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public double getClosePrice10() {
      return closePrice10_;
    }
    
    /**
     * Sets the values that getters return for absent fields. It only touches values and never
     * bitField0_, so nothing becomes present.
     */
    private void initFields() {
      exchangeID_ = "";
      instrumentID_ = "";
      time_ = 0L;
      cirStock_ = 0D;
      totStock_ = 0D;
      bookValue_ = 0D;
      yearProfit_ = 0D;
      reportProfit_ = 0D;
      quarter_ = 0D;
      ipoDate_ = "";
      ipoPrice_ = 0D;
      turnoverRate5_ = 0D;
      turnoverRate10_ = 0D;
      closePrice5_ = 0D;
      closePrice10_ = 0D;
    }
    /**
     * Three-state cache: -1 means not yet computed and 1 means initialized. The value 0 would mean
     * not initialized, but it is never stored because the message has no required fields.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes each present field as a tag followed by its value, in ascending field-number order,
     * and then the stored unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called for its side effects. It memoizes the size and, through the Bytes getters, turns
      // string fields into cached ByteStrings that the writes below reuse.
      getSerializedSize();
      // Only fields whose presence bit is set are written. A field explicitly set to 0 is
      // therefore written, while one never set is left out.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getExchangeIDBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getInstrumentIDBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(4, time_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeDouble(5, cirStock_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeDouble(6, totStock_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeDouble(7, bookValue_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeDouble(8, yearProfit_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeDouble(9, reportProfit_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeDouble(10, quarter_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(11, getIpoDateBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeDouble(12, ipoPrice_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeDouble(13, turnoverRate5_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeDouble(14, turnoverRate10_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeDouble(15, closePrice5_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeDouble(16, closePrice10_);
      }
      // Unknown fields always come last, after every known field, whatever field numbers they
      // carry.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed; every real size is zero or more.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds tag plus payload for each present field. A double takes one tag byte and eight value
     * bytes, 9 in all, except ClosePrice10, whose tag 129 needs two varint bytes, giving 10. A
     * three-byte string takes a tag byte, one length byte and its three bytes, 5 in all.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getExchangeIDBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getInstrumentIDBytes());
      }
      // int64 is written as a varint, so a negative Time always takes ten bytes plus its one-byte
      // tag, 11 in all.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, time_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(5, cirStock_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(6, totStock_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(7, bookValue_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(8, yearProfit_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(9, reportProfit_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(10, quarter_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getIpoDateBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(12, ipoPrice_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(13, turnoverRate5_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(14, turnoverRate10_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(15, closePrice5_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(16, closePrice10_);
      }
      size += getUnknownFields().getSerializedSize();
      // The cached size stays correct because the encoded content does not change after
      // construction; lazy caching swaps representations but not bytes.
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is routed through the library's replacement object, which carries the
     * message in its encoded form rather than its fields.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom reads the whole input as one message and then checks isInitialized, which
     * always passes here. Malformed bytes raise InvalidProtocolBufferException.
     */
    public static BaseFinance parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BaseFinance parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BaseFinance parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BaseFinance parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BaseFinance parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static BaseFinance parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on a single stream. It returns null if the stream is already at its end.
     */
    public static BaseFinance parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static BaseFinance parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from an existing coded stream until its end or an end-group tag, so the caller
     * controls any length limit.
     */
    public static BaseFinance parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static BaseFinance parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * A fresh builder starts with every field absent and set to its default.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the prototype's present fields and its unknown fields into the new builder.
     */
    public static Builder newBuilder(BaseFinance prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The returned builder is independent, so changing it never alters this message.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used by the library when this message sits inside a parent builder, so changes made here are
     * reported to that parent.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      return new Builder(parent);
    }
    
    /**
     * Mutable counterpart of BaseFinance, with its own copy of every field and its own presence
     * bits. Absent fields always hold their defaults, because clear and every clear method restore
     * them.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements BaseFinanceOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return Finance.internal_static_quote_BaseFinance_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Finance.internal_static_quote_BaseFinance_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                BaseFinance.class, BaseFinance.Builder.class);
      }
      
      // Construct using BaseFinance.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each value to its default and clears its presence bit; super.clear also drops the
       * unknown fields kept by the base builder.
       */
      public Builder clear() {
        super.clear();
        exchangeID_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        instrumentID_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        time_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        cirStock_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        totStock_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000010);
        bookValue_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000020);
        yearProfit_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000040);
        reportProfit_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000080);
        quarter_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000100);
        ipoDate_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        ipoPrice_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000400);
        turnoverRate5_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000800);
        turnoverRate10_ = 0D;
        bitField0_ = (bitField0_ & ~0x00001000);
        closePrice5_ = 0D;
        bitField0_ = (bitField0_ & ~0x00002000);
        closePrice10_ = 0D;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
      }
      
      /**
       * Copies by building a partial message and merging it into a new builder. Only present
       * fields and unknown fields are carried over, which is enough because absent fields here
       * already hold defaults.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return BaseFinance.getDescriptor();
      }
      
      public BaseFinance getDefaultInstanceForType() {
        return BaseFinance.getDefaultInstance();
      }
      
      /**
       * Throws only if isInitialized fails, which it cannot for this message, so build and
       * buildPartial give the same result.
       */
      public BaseFinance build() {
        BaseFinance result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Every value is copied whether or not it is set, but only the set presence bits carry over,
       * so an absent field reads as its default. Each call makes a new message, and onBuilt tells
       * the library that one has been produced.
       */
      public BaseFinance buildPartial() {
        BaseFinance result = new BaseFinance(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.exchangeID_ = exchangeID_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.instrumentID_ = instrumentID_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.time_ = time_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.cirStock_ = cirStock_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.totStock_ = totStock_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.bookValue_ = bookValue_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.yearProfit_ = yearProfit_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.reportProfit_ = reportProfit_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.quarter_ = quarter_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.ipoDate_ = ipoDate_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.ipoPrice_ = ipoPrice_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.turnoverRate5_ = turnoverRate5_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.turnoverRate10_ = turnoverRate10_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.closePrice5_ = closePrice5_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.closePrice10_ = closePrice10_;
        // The result's presence bits are assigned once, after all values are copied, from the bits
        // gathered above.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Messages of this same type go to the typed merge below; any other message goes through the
       * library's descriptor-based merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof BaseFinance) {
          return mergeFrom((BaseFinance)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Present fields of other overwrite this builder's values and set their bits, while absent
       * fields leave this builder untouched. Merging the default instance does nothing, checked by
       * identity.
       */
      public Builder mergeFrom(BaseFinance other) {
        if (other == BaseFinance.getDefaultInstance()) return this;
        if (other.hasExchangeID()) {
          bitField0_ |= 0x00000001;
          // The raw String or ByteString is shared without decoding; both types are immutable, so
          // no copy is needed.
          exchangeID_ = other.exchangeID_;
          onChanged();
        }
        if (other.hasInstrumentID()) {
          bitField0_ |= 0x00000002;
          instrumentID_ = other.instrumentID_;
          onChanged();
        }
        if (other.hasTime()) {
          // Numeric fields go through their setters, which set the bit and call onChanged just as
          // the string branches do by hand.
          setTime(other.getTime());
        }
        if (other.hasCirStock()) {
          setCirStock(other.getCirStock());
        }
        if (other.hasTotStock()) {
          setTotStock(other.getTotStock());
        }
        if (other.hasBookValue()) {
          setBookValue(other.getBookValue());
        }
        if (other.hasYearProfit()) {
          setYearProfit(other.getYearProfit());
        }
        if (other.hasReportProfit()) {
          setReportProfit(other.getReportProfit());
        }
        if (other.hasQuarter()) {
          setQuarter(other.getQuarter());
        }
        if (other.hasIpoDate()) {
          bitField0_ |= 0x00000200;
          ipoDate_ = other.ipoDate_;
          onChanged();
        }
        if (other.hasIpoPrice()) {
          setIpoPrice(other.getIpoPrice());
        }
        if (other.hasTurnoverRate5()) {
          setTurnoverRate5(other.getTurnoverRate5());
        }
        if (other.hasTurnoverRate10()) {
          setTurnoverRate10(other.getTurnoverRate10());
        }
        if (other.hasClosePrice5()) {
          setClosePrice5(other.getClosePrice5());
        }
        if (other.hasClosePrice10()) {
          setClosePrice10(other.getClosePrice10());
        }
        // Unknown fields from both sides are combined rather than replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * There are no required fields, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Fields read from the stream are merged on top of the current values as in
       * mergeFrom(BaseFinance), so a field present in both ends up with the stream's value.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        BaseFinance parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // keep whatever was read before the failure
          parsedMessage = (BaseFinance) e.getUnfinishedMessage();
          throw e;
        } finally {
          // After a failure, parsedMessage holds the unfinished message, so its fields are merged
          // before the exception leaves; it stays null only when no message was produced.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      
      /**
       * Same bit layout as the message's bitField0_, which buildPartial copies bit by bit.
       */
      private int bitField0_;
      
      // optional string ExchangeID = 1;
      private java.lang.Object exchangeID_ = "";
      public boolean hasExchangeID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Same lazy decoding as the message getter, with the two branches in the opposite order.
       */
      public String getExchangeID() {
        java.lang.Object ref = exchangeID_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            exchangeID_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Encodes a String to UTF-8 once and keeps the bytes, as the message's getter does.
       */
      public com.google.protobuf.ByteString
          getExchangeIDBytes() {
        java.lang.Object ref = exchangeID_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          exchangeID_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Rejects null with NullPointerException before changing anything, so a failed call leaves
       * the builder as it was. onChanged lets a parent builder know the content changed.
       */
      public Builder setExchangeID(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        exchangeID_ = value;
        onChanged();
        return this;
      }
      public Builder clearExchangeID() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets to the default instance's value, the empty string, and clears the bit, so the
        // field is left out when written.
        exchangeID_ = getDefaultInstance().getExchangeID();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes as given without checking UTF-8, so getExchangeID may later decode them
       * with replacement characters.
       */
      public Builder setExchangeIDBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        exchangeID_ = value;
        onChanged();
        return this;
      }
      
      // optional string InstrumentID = 2;
      private java.lang.Object instrumentID_ = "";
      public boolean hasInstrumentID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getInstrumentID() {
        java.lang.Object ref = instrumentID_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            instrumentID_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getInstrumentIDBytes() {
        java.lang.Object ref = instrumentID_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          instrumentID_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Same null check and presence handling as setExchangeID, applied to bit 0x2.
       */
      public Builder setInstrumentID(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        instrumentID_ = value;
        onChanged();
        return this;
      }
      public Builder clearInstrumentID() {
        bitField0_ = (bitField0_ & ~0x00000002);
        instrumentID_ = getDefaultInstance().getInstrumentID();
        onChanged();
        return this;
      }
      /**
       * Accepts any bytes without checking them; getInstrumentID keeps them if they are not valid
       * UTF-8.
       */
      public Builder setInstrumentIDBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        instrumentID_ = value;
        onChanged();
        return this;
      }
      
      // optional int64 Time = 4;
      private long time_ ;
      public boolean hasTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getTime() {
        return time_;
      }
      /**
       * Setting 0 still marks the field present, so it is written out, unlike after clearTime.
       */
      public Builder setTime(long value) {
        bitField0_ |= 0x00000004;
        time_ = value;
        onChanged();
        return this;
      }
      public Builder clearTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        time_ = 0L;
        onChanged();
        return this;
      }
      
      // optional double CirStock = 5;
      private double cirStock_ ;
      public boolean hasCirStock() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public double getCirStock() {
        return cirStock_;
      }
      /**
       * Any double is accepted, including NaN and infinities; each is written as eight bytes with
       * no range check.
       */
      public Builder setCirStock(double value) {
        bitField0_ |= 0x00000008;
        cirStock_ = value;
        onChanged();
        return this;
      }
      public Builder clearCirStock() {
        bitField0_ = (bitField0_ & ~0x00000008);
        cirStock_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double TotStock = 6;
      private double totStock_ ;
      public boolean hasTotStock() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public double getTotStock() {
        return totStock_;
      }
      public Builder setTotStock(double value) {
        bitField0_ |= 0x00000010;
        totStock_ = value;
        onChanged();
        return this;
      }
      public Builder clearTotStock() {
        bitField0_ = (bitField0_ & ~0x00000010);
        totStock_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double BookValue = 7;
      private double bookValue_ ;
      public boolean hasBookValue() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public double getBookValue() {
        return bookValue_;
      }
      public Builder setBookValue(double value) {
        bitField0_ |= 0x00000020;
        bookValue_ = value;
        onChanged();
        return this;
      }
      public Builder clearBookValue() {
        bitField0_ = (bitField0_ & ~0x00000020);
        bookValue_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double YearProfit = 8;
      private double yearProfit_ ;
      public boolean hasYearProfit() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public double getYearProfit() {
        return yearProfit_;
      }
      public Builder setYearProfit(double value) {
        bitField0_ |= 0x00000040;
        yearProfit_ = value;
        onChanged();
        return this;
      }
      public Builder clearYearProfit() {
        bitField0_ = (bitField0_ & ~0x00000040);
        yearProfit_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double ReportProfit = 9;
      private double reportProfit_ ;
      public boolean hasReportProfit() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public double getReportProfit() {
        return reportProfit_;
      }
      public Builder setReportProfit(double value) {
        bitField0_ |= 0x00000080;
        reportProfit_ = value;
        onChanged();
        return this;
      }
      public Builder clearReportProfit() {
        bitField0_ = (bitField0_ & ~0x00000080);
        reportProfit_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double Quarter = 10;
      private double quarter_ ;
      public boolean hasQuarter() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public double getQuarter() {
        return quarter_;
      }
      public Builder setQuarter(double value) {
        bitField0_ |= 0x00000100;
        quarter_ = value;
        onChanged();
        return this;
      }
      public Builder clearQuarter() {
        bitField0_ = (bitField0_ & ~0x00000100);
        quarter_ = 0D;
        onChanged();
        return this;
      }
      
      // optional string IpoDate = 11;
      private java.lang.Object ipoDate_ = "";
      public boolean hasIpoDate() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getIpoDate() {
        java.lang.Object ref = ipoDate_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            ipoDate_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getIpoDateBytes() {
        java.lang.Object ref = ipoDate_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          ipoDate_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Null is rejected; any other text, including the empty string, is stored and marked
       * present.
       */
      public Builder setIpoDate(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        ipoDate_ = value;
        onChanged();
        return this;
      }
      /**
       * Takes its default from the default instance, which is the empty string set by initFields.
       */
      public Builder clearIpoDate() {
        bitField0_ = (bitField0_ & ~0x00000200);
        ipoDate_ = getDefaultInstance().getIpoDate();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes unchecked, just as setExchangeIDBytes does.
       */
      public Builder setIpoDateBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000200;
        ipoDate_ = value;
        onChanged();
        return this;
      }
      
      // optional double IpoPrice = 12;
      private double ipoPrice_ ;
      public boolean hasIpoPrice() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public double getIpoPrice() {
        return ipoPrice_;
      }
      /**
       * Like every numeric setter, this sets its presence bit before storing the value and then
       * calls onChanged.
       */
      public Builder setIpoPrice(double value) {
        bitField0_ |= 0x00000400;
        ipoPrice_ = value;
        onChanged();
        return this;
      }
      public Builder clearIpoPrice() {
        bitField0_ = (bitField0_ & ~0x00000400);
        ipoPrice_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double TurnoverRate5 = 13;
      private double turnoverRate5_ ;
      public boolean hasTurnoverRate5() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public double getTurnoverRate5() {
        return turnoverRate5_;
      }
      public Builder setTurnoverRate5(double value) {
        bitField0_ |= 0x00000800;
        turnoverRate5_ = value;
        onChanged();
        return this;
      }
      public Builder clearTurnoverRate5() {
        bitField0_ = (bitField0_ & ~0x00000800);
        turnoverRate5_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double TurnoverRate10 = 14;
      private double turnoverRate10_ ;
      public boolean hasTurnoverRate10() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public double getTurnoverRate10() {
        return turnoverRate10_;
      }
      public Builder setTurnoverRate10(double value) {
        bitField0_ |= 0x00001000;
        turnoverRate10_ = value;
        onChanged();
        return this;
      }
      public Builder clearTurnoverRate10() {
        bitField0_ = (bitField0_ & ~0x00001000);
        turnoverRate10_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double ClosePrice5 = 15;
      private double closePrice5_ ;
      public boolean hasClosePrice5() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public double getClosePrice5() {
        return closePrice5_;
      }
      public Builder setClosePrice5(double value) {
        bitField0_ |= 0x00002000;
        closePrice5_ = value;
        onChanged();
        return this;
      }
      public Builder clearClosePrice5() {
        bitField0_ = (bitField0_ & ~0x00002000);
        closePrice5_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double ClosePrice10 = 16;
      private double closePrice10_ ;
      public boolean hasClosePrice10() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public double getClosePrice10() {
        return closePrice10_;
      }
      /**
       * Sets bit 0x4000, the highest bit used; the value is later written with the two-byte tag
       * 129.
       */
      public Builder setClosePrice10(double value) {
        bitField0_ |= 0x00004000;
        closePrice10_ = value;
        onChanged();
        return this;
      }
      /**
       * Clearing restores 0.0 and drops the bit, so the field is left out of the next build.
       */
      public Builder clearClosePrice10() {
        bitField0_ = (bitField0_ & ~0x00004000);
        closePrice10_ = 0D;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:quote.BaseFinance)
    }
    
    static {
      // The default instance exists before any builder or parser asks for it. initFields gives it
      // empty strings and zeros while bitField0_ stays 0, so no field is present.
      defaultInstance = new BaseFinance(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:quote.BaseFinance)
  }
  
  /**
   * Message descriptor and reflection table, filled by the static block below; BaseFinance reads
   * them in getDescriptor and internalGetFieldAccessorTable.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_quote_BaseFinance_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_quote_BaseFinance_fieldAccessorTable;
  
  /**
   * Returns the file descriptor that the static block builds; it is null until that block has run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized description of the message definition, split across string literals. The library
    // reads it, and no code in this file inspects its contents.
    java.lang.String[] descriptorData = {
      "\n\023quote/finance.proto\022\005quote\"\264\002\n\013BaseFin" +
      "ance\022\022\n\nExchangeID\030\001 \001(\t\022\024\n\014InstrumentID" +
      "\030\002 \001(\t\022\014\n\004Time\030\004 \001(\003\022\020\n\010CirStock\030\005 \001(\001\022\020" +
      "\n\010TotStock\030\006 \001(\001\022\021\n\tBookValue\030\007 \001(\001\022\022\n\nY" +
      "earProfit\030\010 \001(\001\022\024\n\014ReportProfit\030\t \001(\001\022\017\n" +
      "\007Quarter\030\n \001(\001\022\017\n\007IpoDate\030\013 \001(\t\022\020\n\010IpoPr" +
      "ice\030\014 \001(\001\022\025\n\rTurnoverRate5\030\r \001(\001\022\026\n\016Turn" +
      "overRate10\030\016 \001(\001\022\023\n\013ClosePrice5\030\017 \001(\001\022\024\n\014" +
      "ClosePrice10\030\020 \001(\001"
    };
    // The library calls back with the built descriptor, which is stored here before the lines
    // below read it. Returning null means there are no extensions to register.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // The empty array means no other file descriptors are passed in as dependencies.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // Index 0 picks the first message type. This must run after the build above, because before it
    // descriptor is still null.
    internal_static_quote_BaseFinance_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // One name per field, in the order the fields are declared above. The library turns each name
    // into accessor lookups such as getExchangeID and hasExchangeID, so a name that does not match
    // fails when the table is first bound.
    internal_static_quote_BaseFinance_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_quote_BaseFinance_descriptor,
        new java.lang.String[] { "ExchangeID", "InstrumentID", "Time", "CirStock", "TotStock", "BookValue", "YearProfit", "ReportProfit", "Quarter", "IpoDate", "IpoPrice", "TurnoverRate5", "TurnoverRate10", "ClosePrice5", "ClosePrice10", });
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
