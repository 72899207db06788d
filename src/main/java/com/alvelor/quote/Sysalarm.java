/*
 * Defines the SysAlarm message type and its EnumRuleType enum on top of the protobuf runtime, so
 * alarm records can be read from and written to the protobuf wire format. A static initializer
 * first builds the schema descriptor from embedded strings, and the message, builder and enum then
 * look themselves up in it. Parsing runs through PARSER into a private constructor that fills an
 * immutable SysAlarm, while SysAlarm.Builder holds mutable state and copies it into a new instance
 * in buildPartial. Presence of each singular field is tracked in bit masks, and AlarmTime,
 * TradingDay and ExchangeID must all be set before build or a checked parse succeeds.
 */
package com.alvelor.quote;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder class with only static members and a private constructor. Its static state is the file
 * descriptor plus the message descriptor and accessor table that the nested types read, all filled
 * by the static block below during class initialization.
 */
public final class Sysalarm {
    /**
     * Message descriptor taken from index 0 of the file descriptor, assigned once in the static
     * block; SysAlarm.getDescriptor and both Builder descriptor methods return this same object.
     */
    private static Descriptors.Descriptor
            internal_static_quote_SysAlarm_descriptor;
    /**
     * Reflection table built from the field names listed in the static block; it stays unbound to
     * any class until internalGetFieldAccessorTable first calls ensureFieldAccessorsInitialized
     * with the message and builder classes.
     */
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_quote_SysAlarm_fieldAccessorTable;

    /**
     * Returns the file-level descriptor, which the assigner callback fills during class
     * initialization, so any caller outside this class sees it set. The nested enum and message
     * reach their own descriptors through it.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Filled through the InternalDescriptorAssigner callback rather than by direct assignment,
     * because the call to internalBuildGeneratedFileFrom below hands the built descriptor back
     * only through that callback.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized schema split over several string literals. The library joins the pieces and
        // parses them as one descriptor, so their order matters, and any edit to them changes the
        // schema that parsing, reflection and the accessor names below must agree on.
        String[] descriptorData = {
                "\n\024quote/sysalarm.proto\022\005quote\"\211\006\n\010SysAlar" +
                        "m\022\n\n\002ID\030\001 \001(\004\022\021\n\tAlarmTime\030\002 \002(\003\022\021\n\tQuo", "teTime\030\003 \001(\003\022\022\n\nTradingDay\030\004 \002(\003\022\022\n\nExch", "angeID\030\005 \002(\t\022\024\n\014ExchangeName\030\006 \001(\t\022\023\n\013Co" +
                "mmodityID\030\007 \001(\t\022\025\n\rCommodityName\030\010 \001(\t" +
                "\022\025\n\rCommodityType\030\t \001(\t\022\024\n\014InstrumentID" +
                "\030\n \001(\t\022\026\n\016InstrumentName\030\013 \001(\t\022\016\n\006RuleI" +
                "d\030\014 \001(\t\022%\n\010RuleType\030\r \001(\0162\023.quote.EnumRu" +
                "leType\022\023\n\013RuleSubType\030\016 \001(\t\022\027\n\017RuleSubTy" +
                "peName\030\017 \001(\t\022\022\n\nDisplayKey\030\020 \001(\t\022\024\n\014Alar",
                "mContent\030\021 \001(\t\022\021\n\tLastPrice\030\022 \001(\001\022\022\n\nLas" +
                        "tUpDown\030\023 \001(\001\022\017\n\007ExtInfo\030\024 \003(\t\022\013\n\003UID\030\025 " +
                        "\001(\t\022\013\n\003Org\030\026 \001(\t\022\022\n\nSectorName\030\027 \001(\t\022\024\n" +
                        "\014SectorUpDown\030\030 \001(\001\022\025\n\rIndiMaxUpName\030\031 ",
                        "\001(\t\022\021\n\tIndiMaxUp\030\032 \001(\001\022\027\n\017IndiMaxDownName" +
                                "\030\033 \001(\t\022\023\n\013IndiMaxDown\030\034 \001(\001\022\024\n\014DisplayCol" +
                                "or\030\035 \001(\005\022\025\n\rStillLimitNum\030\036 \001(\005\022\024\n\014Sector",
                                "Market\030\037 \001(\t\022\022\n\nSectorCode\030  \001(\t\022\027\n\017IndiMa" +
                                        "xUpMarket\030! \001(\t\022\025\n\rIndiMaxUpCode\030\" \001(\t\022\031\n\021I" +
                                        "ndiMaxDownMarket\030# \001(\t\022\027\n\017IndiMaxDownCode\030$" +
                                        " \001(\t*\271\001\n\014EnumRuleType\022\035\n\031FullMarketIndividu" +
                                        "alStock\020\001\022\030\n\024FullMarketBlockStock\020\002\022\030\n\024Fu" +
                                        "llMarketBlockXiGua\020\003\022\024\n\020FullMarketBlock4\020\004\022" +
                                        "\024\n\020FullMarketBlock5\020\005\022\024\n\020FullMarketBlock6\020" +
                                        "\006\022\024\n\020FullMarketBlock7\020\007B\017\n\rcom.yry.quote"
        };
        // Receives the finished FileDescriptor and stores it in the static field; returning null
        // supplies no extension registry to the library.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the descriptor with an empty dependency array, so the schema is resolved without
        // any other file; every type it refers to has to be declared within these strings.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // Has to run after the build call above, because getDescriptor() returns the field the
        // assigner just set. Index 0 selects the message whose field names the accessor table
        // below lists.
        internal_static_quote_SysAlarm_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names follow field-number order, 1 through 36. The library pairs each with the
        // matching get, set, has and clear methods by reflection on their names, so renaming an
        // accessor without updating this list breaks reflective access to that field.
        internal_static_quote_SysAlarm_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_quote_SysAlarm_descriptor,
                new String[]{"ID", "AlarmTime", "QuoteTime", "TradingDay", "ExchangeID", "ExchangeName", "CommodityID", "CommodityName", "CommodityType", "InstrumentID", "InstrumentName", "RuleId", "RuleType", "RuleSubType", "RuleSubTypeName", "DisplayKey", "AlarmContent", "LastPrice", "LastUpDown", "ExtInfo", "UID", "Org", "SectorName", "SectorUpDown", "IndiMaxUpName", "IndiMaxUp", "IndiMaxDownName", "IndiMaxDown", "DisplayColor", "StillLimitNum", "SectorMarket", "SectorCode", "IndiMaxUpMarket", "IndiMaxUpCode", "IndiMaxDownMarket", "IndiMaxDownCode",});
    }

    /**
     * Prevents instantiation; every member here is static or a nested type.
     */
    private Sysalarm() {
    }

    public static void registerAllExtensions(ExtensionRegistry
                                                     registry) {
    }

    /**
     * Values for the RuleType field (field 13). There is no constant for 0, so initFields and the
     * builder default RuleType to FullMarketIndividualStock, the constant numbered 1, and
     * getRuleType returns that even when the field was never set.
     */
    public
    static
    enum EnumRuleType implements ProtocolMessageEnum {
        /**
         * Each constant carries its position in the descriptor's value list (index) and its wire
         * number (value). For every constant here value equals index + 1, and getValueDescriptor
         * depends on index matching the descriptor order.
         */
        FullMarketIndividualStock(0, 1),
        FullMarketBlockStock(1, 2),
        FullMarketBlockXiGua(2, 3),
        FullMarketBlock4(3, 4),
        FullMarketBlock5(4, 5),
        FullMarketBlock6(5, 6),
        FullMarketBlock7(6, 7),
        ;

        /**
         * Compile-time copies of the wire numbers, usable as switch labels or in comparisons
         * without going through the enum constants.
         */
        public static final int FullMarketIndividualStock_VALUE = 1;
        public static final int FullMarketBlockStock_VALUE = 2;
        public static final int FullMarketBlockXiGua_VALUE = 3;
        public static final int FullMarketBlock4_VALUE = 4;
        public static final int FullMarketBlock5_VALUE = 5;
        public static final int FullMarketBlock6_VALUE = 6;
        public static final int FullMarketBlock7_VALUE = 7;
        /**
         * Number-to-constant lookup the protobuf runtime calls while handling this enum; it
         * delegates to valueOf(int), so it yields null for any number outside 1 to 7.
         */
        private static Internal.EnumLiteMap<com.alvelor.quote.Sysalarm.EnumRuleType>
                internalValueMap =
                new Internal.EnumLiteMap<com.alvelor.quote.Sysalarm.EnumRuleType>() {
                    public com.alvelor.quote.Sysalarm.EnumRuleType findValueByNumber(int number) {
                        return com.alvelor.quote.Sysalarm.EnumRuleType.valueOf(number);
                    }
                };
        /**
         * values() returns a new array on each call, so the array is taken once and reused by
         * valueOf(EnumValueDescriptor).
         */
        private static final com.alvelor.quote.Sysalarm.EnumRuleType[] VALUES = values();
        /**
         * index is the zero-based position in the enum descriptor; value is the number written on
         * the wire.
         */
        private final int index;
        private final int value;

        /**
         * Returns the wire number, for example 3 for FullMarketBlockXiGua; writeTo and
         * getSerializedSize pass it to writeEnum and computeEnumSize.
         */
        public
        final
        int getNumber() {
            return value;
        }

        /**
         * Maps a wire number to a constant through a fixed switch. Any number outside 1 to 7, such
         * as 0 or 8, gives null, and the parsing constructor relies on that null to send the value
         * to the unknown fields instead of ruleType_.
         */
        public static
        EnumRuleType valueOf(int value) {
            switch (value) {
                case 1:
                    return FullMarketIndividualStock;
                case 2:
                    return FullMarketBlockStock;
                case 3:
                    return FullMarketBlockXiGua;
                case 4:
                    return FullMarketBlock4;
                case 5:
                    return FullMarketBlock5;
                case 6:
                    return FullMarketBlock6;
                case 7:
                    return FullMarketBlock7;
                default:
                    return null;
            }
        }

        /**
         * Exposes the shared lookup map for runtime code that needs number-to-constant resolution.
         */
        public static
        Internal.EnumLiteMap<com.alvelor.quote.Sysalarm.EnumRuleType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Looks the descriptor entry up by index, not by number: for FullMarketBlock4, index 3
         * selects the fourth value, whose number is 4.
         */
        public
        final
        Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }

        /**
         * Instance form of the static getDescriptor below, required by ProtocolMessageEnum; every
         * constant returns the same descriptor.
         */
        public
        final
        Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * Resolves the enum through the outer file descriptor on each call; index 0 is the first
         * enum the schema declares, and the outer static block has already built it.
         */
        public static
        final
        Descriptors.EnumDescriptor
        getDescriptor() {
            return com.alvelor.quote.Sysalarm.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Rejects a descriptor from any other enum type by identity, then uses that descriptor's
         * index into the cached VALUES array; an index of 6 returns FullMarketBlock7.
         */
        public static com.alvelor.quote.Sysalarm.EnumRuleType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw
                        new java.lang.IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * Records the index and number pair given in each constant's declaration.
         */
        private EnumRuleType(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }

    /**
     * Immutable message instance. Field values are assigned only by the parsing constructor,
     * initFields or the builder's buildPartial, though each String-typed field may later swap
     * between String and ByteString when read. Presence lives in bitField0_ and bitField1_, one
     * bit per singular field in field-number order; fields 1 to 19 and 21 to 33 fill all 32 bits
     * of bitField0_, so fields 34 to 36 use bitField1_.
     */
    public
    static
    final
    class SysAlarm extends
            GeneratedMessage
            implements com.alvelor.quote.Sysalarm.SysAlarmOrBuilder {
        /**
         * Shared parser whose parsePartialFrom runs the reading constructor. The parseFrom methods
         * that AbstractParser adds on top also check isInitialized and throw when a required field
         * is missing; parsePartialFrom alone does not.
         */
        public static Parser<com.alvelor.quote.Sysalarm.SysAlarm>
                PARSER =
                new AbstractParser<com.alvelor.quote.Sysalarm.SysAlarm>() {
                    public com.alvelor.quote.Sysalarm.SysAlarm parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new com.alvelor.quote.Sysalarm.SysAlarm(input, extensionRegistry);
                    }
                };
        /**
         * Field numbers as they appear in tags, where tag = number × 8 + wire type.
         * EXCHANGEID_FIELD_NUMBER 5 with the length-delimited wire type 2 becomes tag 42 in the
         * parsing switch, and RULETYPE_FIELD_NUMBER 13 with varint type 0 becomes tag 104.
         */
        public static final int EXCHANGEID_FIELD_NUMBER = 5;
        public static final int TRADINGDAY_FIELD_NUMBER = 4;
        public static final int INSTRUMENTID_FIELD_NUMBER = 10;
        public static final int DISPLAYKEY_FIELD_NUMBER = 16;
        public static final int COMMODITYTYPE_FIELD_NUMBER = 9;
        public static final int UID_FIELD_NUMBER = 21;
        public static final int EXCHANGENAME_FIELD_NUMBER = 6;
        public static final int COMMODITYNAME_FIELD_NUMBER = 8;
        public static final int SECTORMARKET_FIELD_NUMBER = 31;
        public static final int INDIMAXDOWNCODE_FIELD_NUMBER = 36;
        public static final int LASTPRICE_FIELD_NUMBER = 18;
        public static final int COMMODITYID_FIELD_NUMBER = 7;
        public static final int SECTORUPDOWN_FIELD_NUMBER = 24;
        public static final int INDIMAXUPNAME_FIELD_NUMBER = 25;
        public static final int INDIMAXUPCODE_FIELD_NUMBER = 34;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int INSTRUMENTNAME_FIELD_NUMBER = 11;
        public static final int RULEID_FIELD_NUMBER = 12;
        public static final int ORG_FIELD_NUMBER = 22;
        public static final int LASTUPDOWN_FIELD_NUMBER = 19;
        public static final int INDIMAXDOWNNAME_FIELD_NUMBER = 27;
        public static final int INDIMAXUPMARKET_FIELD_NUMBER = 33;
        public static final int RULESUBTYPENAME_FIELD_NUMBER = 15;
        public static final int RULESUBTYPE_FIELD_NUMBER = 14;
        public static final int ALARMCONTENT_FIELD_NUMBER = 17;
        public static final int SECTORNAME_FIELD_NUMBER = 23;
        public static final int INDIMAXDOWN_FIELD_NUMBER = 28;
        public static final int QUOTETIME_FIELD_NUMBER = 3;
        public static final int SECTORCODE_FIELD_NUMBER = 32;
        public static final int INDIMAXDOWNMARKET_FIELD_NUMBER = 35;
        public static final int INDIMAXUP_FIELD_NUMBER = 26;
        public static final int EXTINFO_FIELD_NUMBER = 20;
        public static final int DISPLAYCOLOR_FIELD_NUMBER = 29;
        public static final int RULETYPE_FIELD_NUMBER = 13;
        public static final int STILLLIMITNUM_FIELD_NUMBER = 30;
        public static final int ALARMTIME_FIELD_NUMBER = 2;
        /**
         * Java serialization of this class goes through writeReplace to the superclass's
         * replacement object, so these fields are not what gets serialized.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty instance built with the no-init constructor; initFields fills its values in
         * the static block right after, and no presence bit is ever set on it, so every has method
         * on it returns false.
         */
        private static final com.alvelor.quote.Sysalarm.SysAlarm defaultInstance = new com.alvelor.quote.Sysalarm.SysAlarm(true);

        static {
            // Has to follow the construction above: without it the String-typed fields of the
            // default instance would be null, and a getter such as getExchangeID would fail when
            // it tried to decode them.
            defaultInstance.initFields();
        }

        /**
         * Fields the parser met but does not recognize, including RuleType numbers outside 1 to 7;
         * writeTo emits them again after the known fields.
         */
        private final UnknownFieldSet unknownFields;
        /**
         * Cache for isInitialized: -1 means not yet checked, 0 means a required field is missing,
         * 1 means all three required fields are present.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cache for getSerializedSize, with -1 meaning not yet computed. The cached value stays
         * valid because the bytes each field encodes to do not change after construction; a String
         * and ByteString swap keeps the same bytes.
         */
        private int memoizedSerializedSize = -1;
        private long tradingDay_;
        private long quoteTime_;
        /**
         * Each string field is held as Object: a ByteString straight from the parser, or a String
         * from a builder setter. The getters convert on demand and store the converted form back
         * in the field.
         */
        private Object instrumentID_;
        private Object displayKey_;
        private Object commodityType_;
        private Object uID_;
        private Object exchangeName_;
        private Object commodityName_;
        private Object sectorMarket_;
        private Object indiMaxDownCode_;
        /**
         * Double fields read 0.0 when absent; only the presence bit tells an explicit 0.0 apart
         * from an unset field.
         */
        private double lastPrice_;
        private Object commodityID_;
        private double sectorUpDown_;
        private Object indiMaxUpName_;
        private Object indiMaxUpCode_;
        /**
         * Presence bits for fields 1 to 19 at 0x1 through 0x40000 and for fields 21 to 33 at
         * 0x80000 through 0x80000000. ExtInfo, field 20, has no bit, because a repeated field's
         * presence is just its size.
         */
        private int bitField0_;
        private long iD_;
        private Object instrumentName_;
        private Object ruleId_;
        private Object org_;
        private double lastUpDown_;
        private Object indiMaxDownName_;
        private Object indiMaxUpMarket_;
        private Object ruleSubTypeName_;
        private Object ruleSubType_;
        private Object alarmContent_;
        /**
         * Presence bits for fields 34, 35 and 36 at 0x1, 0x2 and 0x4.
         */
        private int bitField1_;
        private Object sectorName_;
        private double indiMaxDown_;
        private Object sectorCode_;
        /**
         * Holds IndiMaxDownMarket under this exact name, without the trailing underscore the other
         * fields carry; the parser, getters, builder and buildPartial all refer to it this way.
         */
        private Object indiMaxDownMarket;
        private double indiMaxUp_;
        /**
         * Either the shared LazyStringArrayList.EMPTY or an unmodifiable view fixed at the end of
         * parsing or in buildPartial; nothing adds to it after the message is constructed.
         */
        private LazyStringList extInfo_;
        private int displayColor_;
        /**
         * Never null: initFields defaults it to FullMarketIndividualStock, and the parser assigns
         * it only when valueOf resolved the number.
         */
        private com.alvelor.quote.Sysalarm.EnumRuleType ruleType_;
        private int stillLimitNum_;
        private long alarmTime_;
        private Object exchangeID_;

        /**
         * Used by buildPartial, which assigns every value and both bit masks right after this
         * returns; only the unknown fields come from the builder here.
         */
        private SysAlarm(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance: no builder and no input are involved, and the fields
         * are left for initFields to fill.
         */
        private SysAlarm(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Returns the shared empty instance; Builder.mergeFrom(SysAlarm) compares against it by
         * identity to skip merging it.
         */
        public static
        com.alvelor.quote.Sysalarm.SysAlarm getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance form required by the Message interface; it returns the same shared object
         * whichever instance it is called on.
         */
        public
        com.alvelor.quote.Sysalarm.SysAlarm getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * The same descriptor the outer static block resolved; the Builder's getDescriptor returns
         * the identical object.
         */
        public static
        final
        Descriptors.Descriptor
        getDescriptor() {
            return internal_static_quote_SysAlarm_descriptor;
        }

        /**
         * Parses one complete message and throws InvalidProtocolBufferException if AlarmTime,
         * TradingDay or ExchangeID is absent, because the AbstractParser method checks
         * isInitialized after parsing.
         */
        public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * The registry reaches parseUnknownField in the reading constructor, which consults it for
         * tags the switch does not match.
         */
        public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Treats the whole array as one message, so any trailing bytes are read as further fields
         * rather than ignored; the same required-field check applies.
         */
        public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message; for several messages on one stream,
         * parseDelimitedFrom reads a length prefix first.
         */
        public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint byte count before the message, as written by writeDelimitedTo, and
         * reads only that many bytes, so later messages on the stream stay unread.
         */
        public static com.alvelor.quote.Sysalarm.SysAlarm parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static com.alvelor.quote.Sysalarm.SysAlarm parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from an existing coded stream; the reading loop stops at tag 0, so the stream's
         * end or limit decides where this message ends.
         */
        public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder; nothing is set, so build() on it throws until the three
         * required fields are given.
         */
        public static com.alvelor.quote.Sysalarm.SysAlarm.Builder newBuilder() {
            return com.alvelor.quote.Sysalarm.SysAlarm.Builder.create();
        }

        /**
         * Copies only the fields that prototype has set, plus its unknown fields, through
         * mergeFrom(SysAlarm).
         */
        public static com.alvelor.quote.Sysalarm.SysAlarm.Builder newBuilder(com.alvelor.quote.Sysalarm.SysAlarm prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns the unknown fields collected while parsing or carried over from the builder;
         * writeTo and getSerializedSize include them.
         */
        public
        final
        UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * Reads tags until the input ends or an end-group tag appears, assigning each known field
         * and setting its presence bit. A singular field that appears twice keeps its last value,
         * while each ExtInfo occurrence appends. Unknown tags, and RuleType numbers outside 1 to
         * 7, go into the unknown field set so they survive a later write.
         */
        private SysAlarm(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set first so fields missing from the input read as empty strings, zeros
            // and FullMarketIndividualStock rather than null.
            initFields();
            // Local flag that extInfo_ has been replaced by a fresh list during this parse; it
            // stays separate from bitField0_ because the message's bit 0x80000 belongs to UID.
            int mutableBitField0_ = 0;
            // Collects unrecognized fields; it is built into the final set in the finally block,
            // even when parsing fails.
            UnknownFieldSet.Builder unknownFields_ =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which the first case turns into
                    // loop exit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Sits before the numbered cases, but a Java switch matches by value, so
                        // it runs only for tags none of them name. parseUnknownField returns false
                        // on an end-group tag, which ends this message.
                        default: {
                            if (!parseUnknownField(input, unknownFields_,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 = 1 × 8 + 0: field 1 as an unsigned 64-bit varint, stored in a
                        // signed long, so values above Long.MAX_VALUE come out negative.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            iD_ = input.readUInt64();
                            break;
                        }
                        // Tag 16 is field 2, AlarmTime, one of the three fields isInitialized
                        // requires.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            alarmTime_ = input.readInt64();
                            break;
                        }
                        // Tag 24 is field 3, QuoteTime, optional; it is read the same way as
                        // AlarmTime but is not required.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            quoteTime_ = input.readInt64();
                            break;
                        }
                        // Tag 32 is field 4, TradingDay, also required by isInitialized.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            tradingDay_ = input.readInt64();
                            break;
                        }
                        // Tag 42 = 5 × 8 + 2: ExchangeID arrives length-delimited and is kept as
                        // raw bytes; getExchangeID decodes the UTF-8 only when first read.
                        case 42: {
                            // The bytes are read before the bit is set, so if readBytes throws,
                            // bit 0x10 stays clear in the partial message attached to the
                            // exception.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            exchangeID_ = bs;
                            break;
                        }
                        // Tag 50 is field 6, ExchangeName; like the other string cases it stores
                        // the ByteString without checking its encoding.
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000020;
                            exchangeName_ = bs;
                            break;
                        }
                        // Tag 58 is field 7, CommodityID.
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            commodityID_ = bs;
                            break;
                        }
                        // Tag 66 is field 8, CommodityName.
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000080;
                            commodityName_ = bs;
                            break;
                        }
                        // Tag 74 is field 9, CommodityType.
                        case 74: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000100;
                            commodityType_ = bs;
                            break;
                        }
                        // Tag 82 is field 10, InstrumentID.
                        case 82: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000200;
                            instrumentID_ = bs;
                            break;
                        }
                        // Tag 90 is field 11, InstrumentName.
                        case 90: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000400;
                            instrumentName_ = bs;
                            break;
                        }
                        // Tag 98 is field 12, RuleId, a string field distinct from the RuleType
                        // enum that follows.
                        case 98: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000800;
                            ruleId_ = bs;
                            break;
                        }
                        // Tag 104 = 13 × 8 + 0. The number is resolved before any state changes:
                        // an unknown value such as 9 is kept as a varint under field 13 in the
                        // unknown fields, and hasRuleType stays false unless an earlier RuleType
                        // tag already set it.
                        case 104: {
                            int rawValue = input.readEnum();
                            com.alvelor.quote.Sysalarm.EnumRuleType value =
                                    com.alvelor.quote.Sysalarm.EnumRuleType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields_.mergeVarintField(13, rawValue);
                            } else {
                                bitField0_ |= 0x00001000;
                                ruleType_ = value;
                            }
                            break;
                        }
                        // Tag 114 is field 14, RuleSubType.
                        case 114: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00002000;
                            ruleSubType_ = bs;
                            break;
                        }
                        // Tag 122 is field 15, RuleSubTypeName.
                        case 122: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00004000;
                            ruleSubTypeName_ = bs;
                            break;
                        }
                        // Tag 130 is field 16, DisplayKey, the first tag of 128 or more; on the
                        // wire it takes two varint bytes.
                        case 130: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00008000;
                            displayKey_ = bs;
                            break;
                        }
                        // Tag 138 is field 17, AlarmContent.
                        case 138: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00010000;
                            alarmContent_ = bs;
                            break;
                        }
                        // Tag 145 = 18 × 8 + 1: wire type 1 is a fixed 8-byte value, read as a
                        // double.
                        case 145: {
                            bitField0_ |= 0x00020000;
                            lastPrice_ = input.readDouble();
                            break;
                        }
                        // Tag 153 = 19 × 8 + 1, another fixed 8-byte double.
                        case 153: {
                            bitField0_ |= 0x00040000;
                            lastUpDown_ = input.readDouble();
                            break;
                        }
                        // Tag 162 is ExtInfo, field 20. The first occurrence replaces the shared
                        // EMPTY list with a new LazyStringArrayList, and mutableBitField0_ records
                        // that so later occurrences append to the same list instead of allocating
                        // again.
                        case 162: {
                            ByteString bs = input.readBytes();
                            if (!((mutableBitField0_ & 0x00080000) == 0x00080000)) {
                                extInfo_ =
                                        new LazyStringArrayList();
                                mutableBitField0_ |= 0x00080000;
                            }
                            // Adds the raw bytes; the list decodes an element to a String only
                            // when it is read as one.
                            extInfo_.add(bs);
                            break;
                        }
                        // Tag 170 is UID, field 21. It takes message bit 0x80000, the position the
                        // builder uses for ExtInfo's mutable flag, because field 20 has no
                        // presence bit in this class.
                        case 170: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00080000;
                            uID_ = bs;
                            break;
                        }
                        // Tag 178 is field 22, Org, at message bit 0x100000.
                        case 178: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00100000;
                            org_ = bs;
                            break;
                        }
                        // Tag 186 is field 23, SectorName, at message bit 0x200000.
                        case 186: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00200000;
                            sectorName_ = bs;
                            break;
                        }
                        // Tag 193 = 24 × 8 + 1, a fixed 8-byte double for SectorUpDown.
                        case 193: {
                            bitField0_ |= 0x00400000;
                            sectorUpDown_ = input.readDouble();
                            break;
                        }
                        // Tag 202 is field 25, IndiMaxUpName.
                        case 202: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00800000;
                            indiMaxUpName_ = bs;
                            break;
                        }
                        // Tag 209 = 26 × 8 + 1, a fixed 8-byte double.
                        case 209: {
                            bitField0_ |= 0x01000000;
                            indiMaxUp_ = input.readDouble();
                            break;
                        }
                        // Tag 218 is field 27, IndiMaxDownName.
                        case 218: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x02000000;
                            indiMaxDownName_ = bs;
                            break;
                        }
                        // Tag 225 = 28 × 8 + 1, a fixed 8-byte double.
                        case 225: {
                            bitField0_ |= 0x04000000;
                            indiMaxDown_ = input.readDouble();
                            break;
                        }
                        // Tag 232 = 29 × 8 + 0; readInt32 also accepts the 10-byte sign-extended
                        // form that negative values use.
                        case 232: {
                            bitField0_ |= 0x08000000;
                            displayColor_ = input.readInt32();
                            break;
                        }
                        // Tag 240 = 30 × 8 + 0, read the same way as DisplayColor.
                        case 240: {
                            bitField0_ |= 0x10000000;
                            stillLimitNum_ = input.readInt32();
                            break;
                        }
                        // Tag 250 is field 31, SectorMarket.
                        case 250: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x20000000;
                            sectorMarket_ = bs;
                            break;
                        }
                        // Tag 258 is field 32, SectorCode.
                        case 258: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x40000000;
                            sectorCode_ = bs;
                            break;
                        }
                        // Tag 266, field 33, fills the last bit of bitField0_, 0x80000000, which
                        // is the int's sign bit; fields 34 to 36 continue in bitField1_.
                        case 266: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x80000000;
                            indiMaxUpMarket_ = bs;
                            break;
                        }
                        // Tag 274, field 34, starts bitField1_ at 0x1.
                        case 274: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000001;
                            indiMaxUpCode_ = bs;
                            break;
                        }
                        // Tag 282, field 35, is stored in indiMaxDownMarket, the field named
                        // without an underscore.
                        case 282: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000002;
                            indiMaxDownMarket = bs;
                            break;
                        }
                        // Tag 290, field 36, the highest field number, at bitField1_ 0x4.
                        case 290: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000004;
                            indiMaxDownCode_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception, so a caller such as
                // Builder.mergeFrom can keep what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so callers deal only with
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike. The list is frozen only if this parse created
                // it, because the shared EMPTY list it otherwise holds is already unmodifiable.
                if (((mutableBitField0_ & 0x00080000) == 0x00080000)) {
                    extInfo_ = extInfo_.getUnmodifiableView();
                }
                // Assigned in finally so the partial message attached to an exception also has its
                // unknown fields.
                this.unknownFields = unknownFields_.build();
                // Inherited hook for extension fields, kept in finally so it runs on both paths.
                makeExtensionsImmutable();
            }
        }

        /**
         * Binds the shared reflection table to this class and its Builder the first time it is
         * needed; later calls return the already-bound table.
         */
        protected
        GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_quote_SysAlarm_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.alvelor.quote.Sysalarm.SysAlarm.class, com.alvelor.quote.Sysalarm.SysAlarm.Builder.class);
        }

        /**
         * Returns the shared PARSER, so parsing through the Message interface runs the same
         * reading constructor.
         */
        public
        Parser<SysAlarm>
        getParserForType() {
            return PARSER;
        }

        /**
         * Reads bit 0x1, set only when the input or the builder supplied field 1; getID returns 0
         * when this is false.
         */
        public
        boolean
        hasID() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * A signed long although the wire type is uint64, so an ID above Long.MAX_VALUE reads back
         * as a negative number.
         */
        public
        long
        getID() {
            return iD_;
        }

        /**
         * Bit 0x2; isInitialized requires it, so a message returned by a checked parseFrom always
         * has it.
         */
        public
        boolean
        hasAlarmTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Read with readInt64 from tag 16; a negative value took 10 varint bytes on the wire.
         */
        public
        long
        getAlarmTime() {
            return alarmTime_;
        }

        /**
         * Bit 0x4 from tag 24; QuoteTime is optional, and getQuoteTime returns 0 when it is
         * absent.
         */
        public
        boolean
        hasQuoteTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public
        long
        getQuoteTime() {
            return quoteTime_;
        }

        /**
         * Bit 0x8; isInitialized requires it, so a message from a checked parseFrom or build()
         * always has it.
         */
        public
        boolean
        hasTradingDay() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public
        long
        getTradingDay() {
            return tradingDay_;
        }

        /**
         * Bit 0x10, the third required field.
         */
        public
        boolean
        hasExchangeID() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Decodes the stored bytes as UTF-8 on first call and replaces the field with the String
         * only when the bytes are valid UTF-8. Invalid bytes stay as a ByteString, so
         * getExchangeIDBytes and writeTo still return them unchanged, while this getter decodes
         * them again on each call with replacement characters.
         */
        public
        String
        getExchangeID() {
            Object ref = exchangeID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    exchangeID_ = s;
                }
                return s;
            }
        }

        /**
         * The reverse conversion: a String is encoded to UTF-8 once and the field then holds the
         * ByteString, which writeTo and getSerializedSize read through this method.
         */
        public
        ByteString
        getExchangeIDBytes() {
            Object ref = exchangeID_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                exchangeID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x20 from tag 50; optional, so getExchangeName returns the empty String when this is
         * false.
         */
        public
        boolean
        hasExchangeName() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * Same conversion as getExchangeID. The field alternates between ByteString and String
         * depending on which getter ran last, and both forms stand for the same bytes.
         */
        public
        String
        getExchangeName() {
            Object ref = exchangeName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    exchangeName_ = s;
                }
                return s;
            }
        }

        /**
         * Called by both getSerializedSize and writeTo, so after the first serialization the field
         * already holds bytes and later calls do no encoding.
         */
        public
        ByteString
        getExchangeNameBytes() {
            Object ref = exchangeName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                exchangeName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x40 from tag 58 (7 × 8 + 2).
         */
        public
        boolean
        hasCommodityID() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * Returns the stored String when there is one; otherwise decodes and, for valid UTF-8,
         * keeps the String so later calls skip decoding.
         */
        public
        String
        getCommodityID() {
            Object ref = commodityID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    commodityID_ = s;
                }
                return s;
            }
        }

        /**
         * writeTo uses this under field 7 only while bit 0x40 is set; an unset field is never
         * encoded, although it holds the empty String.
         */
        public
        ByteString
        getCommodityIDBytes() {
            Object ref = commodityID_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                commodityID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x80 from tag 66.
         */
        public
        boolean
        hasCommodityName() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * Never null: the field starts as the empty String from initFields and is replaced only by
         * parsed bytes or by builder values, whose setters reject null.
         */
        public
        String
        getCommodityName() {
            Object ref = commodityName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    commodityName_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getCommodityNameBytes() {
            Object ref = commodityName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                commodityName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x100 from tag 74.
         */
        public
        boolean
        hasCommodityType() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * Example: bytes of an ASCII word decode on the first call, the field becomes a String,
         * and the next call returns it from the instanceof branch with no decoding.
         */
        public
        String
        getCommodityType() {
            Object ref = commodityType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    commodityType_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getCommodityTypeBytes() {
            Object ref = commodityType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                commodityType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x200 from tag 82 (10 × 8 + 2).
         */
        public
        boolean
        hasInstrumentID() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        public
        String
        getInstrumentID() {
            Object ref = instrumentID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    instrumentID_ = s;
                }
                return s;
            }
        }

        /**
         * copyFromUtf8 encodes the String and the result replaces it in the field, so a later
         * getInstrumentID decodes once more.
         */
        public
        ByteString
        getInstrumentIDBytes() {
            Object ref = instrumentID_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                instrumentID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x400 from tag 90.
         */
        public
        boolean
        hasInstrumentName() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        public
        String
        getInstrumentName() {
            Object ref = instrumentName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    instrumentName_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getInstrumentNameBytes() {
            Object ref = instrumentName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                instrumentName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x800 from tag 98; RuleId is a string and is independent of RuleType.
         */
        public
        boolean
        hasRuleId() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        public
        String
        getRuleId() {
            Object ref = ruleId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ruleId_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getRuleIdBytes() {
            Object ref = ruleId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ruleId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x1000. Stays false when every RuleType number in the input was outside 1 to 7,
         * since those numbers go to the unknown fields.
         */
        public
        boolean
        hasRuleType() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        /**
         * Returns FullMarketIndividualStock when unset, so check hasRuleType to tell an absent
         * value from an explicit 1.
         */
        public
        com.alvelor.quote.Sysalarm.EnumRuleType
        getRuleType() {
            return ruleType_;
        }

        /**
         * Bit 0x2000 from tag 114; RuleSubType is text, not an enum value.
         */
        public
        boolean
        hasRuleSubType() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        public
        String
        getRuleSubType() {
            Object ref = ruleSubType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ruleSubType_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getRuleSubTypeBytes() {
            Object ref = ruleSubType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ruleSubType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x4000 from tag 122.
         */
        public
        boolean
        hasRuleSubTypeName() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        public
        String
        getRuleSubTypeName() {
            Object ref = ruleSubTypeName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ruleSubTypeName_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getRuleSubTypeNameBytes() {
            Object ref = ruleSubTypeName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ruleSubTypeName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x8000 from tag 130. From field 16 on, tags are 128 or more and need two varint
         * bytes, which computeBytesSize counts.
         */
        public
        boolean
        hasDisplayKey() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        public
        String
        getDisplayKey() {
            Object ref = displayKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    displayKey_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getDisplayKeyBytes() {
            Object ref = displayKey_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                displayKey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x10000 from tag 138.
         */
        public
        boolean
        hasAlarmContent() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        /**
         * The parser does not reject invalid UTF-8 here; this getter returns the decoded text with
         * replacement characters and leaves the raw bytes in the field.
         */
        public
        String
        getAlarmContent() {
            Object ref = alarmContent_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    alarmContent_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getAlarmContentBytes() {
            Object ref = alarmContent_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                alarmContent_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x20000 from tag 145, a fixed 8-byte value.
         */
        public
        boolean
        hasLastPrice() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        /**
         * 0.0 when absent; a stored 0.0 and an absent value differ only in hasLastPrice.
         */
        public
        double
        getLastPrice() {
            return lastPrice_;
        }

        /**
         * Bit 0x40000 from tag 153. The next bit, 0x80000, belongs to UID in this class but to
         * ExtInfo's mutable flag in the Builder.
         */
        public
        boolean
        hasLastUpDown() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        public
        double
        getLastUpDown() {
            return lastUpDown_;
        }

        /**
         * Returns the stored list itself; it is either the shared EMPTY list or an unmodifiable
         * view, so callers cannot change the message through it.
         */
        public
        ProtocolStringList
        getExtInfoList() {
            return extInfo_;
        }

        /**
         * Zero when no tag 162 was read; ExtInfo has no has method, so the count is its only
         * presence test.
         */
        public
        int
        getExtInfoCount() {
            return extInfo_.size();
        }

        /**
         * Index must lie in 0 to getExtInfoCount() - 1; the list decodes a stored ByteString
         * element to a String when it is read.
         */
        public
        String
        getExtInfo(int index) {
            return extInfo_.get(index);
        }

        /**
         * Returns the element as bytes; writeTo and getSerializedSize both use this form, so each
         * element's UTF-8 bytes are what gets sized and written.
         */
        public
        ByteString
        getExtInfoBytes(int index) {
            return extInfo_.getByteString(index);
        }

        /**
         * Bit 0x80000 here; the Builder keeps UID one bit higher, at 0x100000, and buildPartial
         * shifts it down.
         */
        public
        boolean
        hasUID() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        public
        String
        getUID() {
            Object ref = uID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    uID_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getUIDBytes() {
            Object ref = uID_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                uID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x100000 here, 0x200000 in the Builder; tag 178.
         */
        public
        boolean
        hasOrg() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }

        public
        String
        getOrg() {
            Object ref = org_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    org_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getOrgBytes() {
            Object ref = org_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                org_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x200000 here, 0x400000 in the Builder; tag 186.
         */
        public
        boolean
        hasSectorName() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }

        public
        String
        getSectorName() {
            Object ref = sectorName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sectorName_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getSectorNameBytes() {
            Object ref = sectorName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sectorName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x400000 here, 0x800000 in the Builder; tag 193.
         */
        public
        boolean
        hasSectorUpDown() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }

        public
        double
        getSectorUpDown() {
            return sectorUpDown_;
        }

        /**
         * Bit 0x800000 from tag 202.
         */
        public
        boolean
        hasIndiMaxUpName() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }

        public
        String
        getIndiMaxUpName() {
            Object ref = indiMaxUpName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    indiMaxUpName_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getIndiMaxUpNameBytes() {
            Object ref = indiMaxUpName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                indiMaxUpName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x1000000 from tag 209, a fixed 8-byte double.
         */
        public
        boolean
        hasIndiMaxUp() {
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }

        public
        double
        getIndiMaxUp() {
            return indiMaxUp_;
        }

        /**
         * Bit 0x2000000 from tag 218.
         */
        public
        boolean
        hasIndiMaxDownName() {
            return ((bitField0_ & 0x02000000) == 0x02000000);
        }

        public
        String
        getIndiMaxDownName() {
            Object ref = indiMaxDownName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    indiMaxDownName_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getIndiMaxDownNameBytes() {
            Object ref = indiMaxDownName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                indiMaxDownName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x4000000 from tag 225.
         */
        public
        boolean
        hasIndiMaxDown() {
            return ((bitField0_ & 0x04000000) == 0x04000000);
        }

        public
        double
        getIndiMaxDown() {
            return indiMaxDown_;
        }

        /**
         * Bit 0x8000000 from tag 232, a varint.
         */
        public
        boolean
        hasDisplayColor() {
            return ((bitField0_ & 0x08000000) == 0x08000000);
        }

        /**
         * Read with readInt32; a negative value costs 10 bytes on the wire plus the 2-byte tag.
         */
        public
        int
        getDisplayColor() {
            return displayColor_;
        }

        /**
         * Bit 0x10000000 from tag 240.
         */
        public
        boolean
        hasStillLimitNum() {
            return ((bitField0_ & 0x10000000) == 0x10000000);
        }

        public
        int
        getStillLimitNum() {
            return stillLimitNum_;
        }

        /**
         * Bit 0x20000000 from tag 250.
         */
        public
        boolean
        hasSectorMarket() {
            return ((bitField0_ & 0x20000000) == 0x20000000);
        }

        public
        String
        getSectorMarket() {
            Object ref = sectorMarket_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sectorMarket_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getSectorMarketBytes() {
            Object ref = sectorMarket_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sectorMarket_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x40000000 from tag 258.
         */
        public
        boolean
        hasSectorCode() {
            return ((bitField0_ & 0x40000000) == 0x40000000);
        }

        public
        String
        getSectorCode() {
            Object ref = sectorCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sectorCode_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getSectorCodeBytes() {
            Object ref = sectorCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sectorCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Uses 0x80000000, the int's sign bit; the masked comparison still works because both
         * sides are the same negative int.
         */
        public
        boolean
        hasIndiMaxUpMarket() {
            return ((bitField0_ & 0x80000000) == 0x80000000);
        }

        public
        String
        getIndiMaxUpMarket() {
            Object ref = indiMaxUpMarket_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    indiMaxUpMarket_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getIndiMaxUpMarketBytes() {
            Object ref = indiMaxUpMarket_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                indiMaxUpMarket_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * First field tracked in bitField1_, at 0x1, from tag 274.
         */
        public
        boolean
        hasIndiMaxUpCode() {
            return ((bitField1_ & 0x00000001) == 0x00000001);
        }

        public
        String
        getIndiMaxUpCode() {
            Object ref = indiMaxUpCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    indiMaxUpCode_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getIndiMaxUpCodeBytes() {
            Object ref = indiMaxUpCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                indiMaxUpCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * bitField1_ bit 0x2 from tag 282; the value lives in the field indiMaxDownMarket.
         */
        public
        boolean
        hasIndiMaxDownMarket() {
            return ((bitField1_ & 0x00000002) == 0x00000002);
        }

        public
        String
        getIndiMaxDownMarket() {
            Object ref = indiMaxDownMarket;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    indiMaxDownMarket = s;
                }
                return s;
            }
        }

        public
        ByteString
        getIndiMaxDownMarketBytes() {
            Object ref = indiMaxDownMarket;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                indiMaxDownMarket = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * bitField1_ bit 0x4 from tag 290, field 36, the highest field number.
         */
        public
        boolean
        hasIndiMaxDownCode() {
            return ((bitField1_ & 0x00000004) == 0x00000004);
        }

        public
        String
        getIndiMaxDownCode() {
            Object ref = indiMaxDownCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    indiMaxDownCode_ = s;
                }
                return s;
            }
        }

        public
        ByteString
        getIndiMaxDownCodeBytes() {
            Object ref = indiMaxDownCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                indiMaxDownCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets every field to its empty value without touching the presence bits, so it serves
         * both the default instance and the start of parsing; string fields start as empty Strings
         * so no getter ever sees null.
         */
        private
        void
        initFields() {
            iD_ = 0L;
            alarmTime_ = 0L;
            quoteTime_ = 0L;
            tradingDay_ = 0L;
            exchangeID_ = "";
            exchangeName_ = "";
            commodityID_ = "";
            commodityName_ = "";
            commodityType_ = "";
            instrumentID_ = "";
            instrumentName_ = "";
            ruleId_ = "";
            // The enum default is the constant numbered 1, the first one declared.
            ruleType_ = com.alvelor.quote.Sysalarm.EnumRuleType.FullMarketIndividualStock;
            ruleSubType_ = "";
            ruleSubTypeName_ = "";
            displayKey_ = "";
            alarmContent_ = "";
            lastPrice_ = 0D;
            lastUpDown_ = 0D;
            // Shared immutable empty list; the parser replaces it on the first ExtInfo tag instead
            // of adding to it.
            extInfo_ = LazyStringArrayList.EMPTY;
            uID_ = "";
            org_ = "";
            sectorName_ = "";
            sectorUpDown_ = 0D;
            indiMaxUpName_ = "";
            indiMaxUp_ = 0D;
            indiMaxDownName_ = "";
            indiMaxDown_ = 0D;
            displayColor_ = 0;
            stillLimitNum_ = 0;
            sectorMarket_ = "";
            sectorCode_ = "";
            indiMaxUpMarket_ = "";
            indiMaxUpCode_ = "";
            indiMaxDownMarket = "";
            indiMaxDownCode_ = "";
        }

        /**
         * Checks the three required fields and caches the outcome in memoizedIsInitialized. A
         * false result is cached as well, which holds because the message's presence bits do not
         * change after construction.
         */
        public
        final
        boolean
        isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // AlarmTime, TradingDay and ExchangeID are the required fields, checked in that order;
            // only the false result is recorded, not which field was missing.
            if (!hasAlarmTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTradingDay()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasExchangeID()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each set field in field-number order, ExtInfo between fields 19 and 21, then the
         * unknown fields. Absent fields are skipped even though they hold default values, so a
         * parse of the output reports the same has results.
         */
        public
        void
        writeTo(CodedOutputStream output)
                throws IOException {
            // Called for its side effect of filling memoizedSerializedSize before any bytes are
            // written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written as uint64, so a negative iD_ takes 10 varint bytes.
                output.writeUInt64(1, iD_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, alarmTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, quoteTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, tradingDay_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Goes through getExchangeIDBytes, which leaves the field holding the ByteString
                // for later writes.
                output.writeBytes(5, getExchangeIDBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getExchangeNameBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getCommodityIDBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getCommodityNameBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getCommodityTypeBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(10, getInstrumentIDBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(11, getInstrumentNameBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBytes(12, getRuleIdBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                // Writes the enum's wire number; an unset RuleType is skipped by the bit test
                // rather than written as 1.
                output.writeEnum(13, ruleType_.getNumber());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(14, getRuleSubTypeBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(15, getRuleSubTypeNameBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeBytes(16, getDisplayKeyBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeBytes(17, getAlarmContentBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                // Fixed 8 bytes under tag 145; the double's bit pattern is written as it is.
                output.writeDouble(18, lastPrice_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeDouble(19, lastUpDown_);
            }
            // No presence bit: one field-20 entry per element, in list order, empty strings and
            // duplicates included.
            for (int i = 0; i < extInfo_.size(); i++) {
                output.writeBytes(20, extInfo_.getByteString(i));
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeBytes(21, getUIDBytes());
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeBytes(22, getOrgBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeBytes(23, getSectorNameBytes());
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeDouble(24, sectorUpDown_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                output.writeBytes(25, getIndiMaxUpNameBytes());
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.writeDouble(26, indiMaxUp_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                output.writeBytes(27, getIndiMaxDownNameBytes());
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                output.writeDouble(28, indiMaxDown_);
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                output.writeInt32(29, displayColor_);
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                output.writeInt32(30, stillLimitNum_);
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                output.writeBytes(31, getSectorMarketBytes());
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                output.writeBytes(32, getSectorCodeBytes());
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                output.writeBytes(33, getIndiMaxUpMarketBytes());
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                // Field 34 reads its bit from bitField1_, where the parser and buildPartial put
                // it.
                output.writeBytes(34, getIndiMaxUpCodeBytes());
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(35, getIndiMaxDownMarketBytes());
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(36, getIndiMaxDownCodeBytes());
            }
            // Unknown fields go last, so an unknown RuleType number read earlier reappears after
            // field 36 rather than in its old place.
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums the encoded length of each set field plus the unknown fields and caches the total;
         * the first call, from writeTo or elsewhere, does the work and later calls return the
         * cache.
         */
        public
        int
        getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 is the not-computed marker; any real size, even 0 for a message with nothing set,
            // is returned directly.
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Example: an ID of 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all.
                size += CodedOutputStream
                        .computeUInt64Size(1, iD_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // A negative AlarmTime costs the 1-byte tag plus 10 varint bytes, because int64
                // values are sign-extended to 64 bits.
                size += CodedOutputStream
                        .computeInt64Size(2, alarmTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt64Size(3, quoteTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt64Size(4, tradingDay_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Tag byte, varint length, then the UTF-8 bytes: an ExchangeID of 4 ASCII
                // characters costs 1 + 1 + 4 = 6 bytes.
                size += CodedOutputStream
                        .computeBytesSize(5, getExchangeIDBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getExchangeNameBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getCommodityIDBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getCommodityNameBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getCommodityTypeBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getInstrumentIDBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeBytesSize(11, getInstrumentNameBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeBytesSize(12, getRuleIdBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                // Enum sizes use the wire number, so RuleType 7 costs 1 tag byte and 1 value byte.
                size += CodedOutputStream
                        .computeEnumSize(13, ruleType_.getNumber());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeBytesSize(14, getRuleSubTypeBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeBytesSize(15, getRuleSubTypeNameBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // Field 16's tag, 130, needs two varint bytes, and computeBytesSize counts both.
                size += CodedOutputStream
                        .computeBytesSize(16, getDisplayKeyBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .computeBytesSize(17, getAlarmContentBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                // Tag 145 takes 2 bytes and the value a fixed 8, so a set LastPrice adds 10 bytes
                // whatever its value.
                size += CodedOutputStream
                        .computeDoubleSize(18, lastPrice_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream
                        .computeDoubleSize(19, lastUpDown_);
            }
            {
                // ExtInfo is sized without tags first, then 2 tag bytes per element are added
                // because tag 162 needs two varint bytes. Example: elements ab and an empty string
                // give (1 + 2) + (1 + 0) = 4 data bytes plus 2 × 2 = 4 tag bytes, 8 in all.
                int dataSize = 0;
                for (int i = 0; i < extInfo_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(extInfo_.getByteString(i));
                }
                size += dataSize;
                // getExtInfoList returns the same list as extInfo_, so this counts exactly the
                // elements sized above.
                size += 2 * getExtInfoList().size();
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream
                        .computeBytesSize(21, getUIDBytes());
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += CodedOutputStream
                        .computeBytesSize(22, getOrgBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += CodedOutputStream
                        .computeBytesSize(23, getSectorNameBytes());
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += CodedOutputStream
                        .computeDoubleSize(24, sectorUpDown_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += CodedOutputStream
                        .computeBytesSize(25, getIndiMaxUpNameBytes());
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += CodedOutputStream
                        .computeDoubleSize(26, indiMaxUp_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += CodedOutputStream
                        .computeBytesSize(27, getIndiMaxDownNameBytes());
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                size += CodedOutputStream
                        .computeDoubleSize(28, indiMaxDown_);
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                // A negative DisplayColor costs 2 tag bytes plus 10 value bytes, 12 in all.
                size += CodedOutputStream
                        .computeInt32Size(29, displayColor_);
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                size += CodedOutputStream
                        .computeInt32Size(30, stillLimitNum_);
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                size += CodedOutputStream
                        .computeBytesSize(31, getSectorMarketBytes());
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                size += CodedOutputStream
                        .computeBytesSize(32, getSectorCodeBytes());
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                size += CodedOutputStream
                        .computeBytesSize(33, getIndiMaxUpMarketBytes());
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(34, getIndiMaxUpCodeBytes());
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(35, getIndiMaxDownMarketBytes());
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(36, getIndiMaxDownCodeBytes());
            }
            // Counts the unknown fields too, matching what writeTo emits after field 36.
            size += getUnknownFields().getSerializedSize();
            // Kept for later calls; the bytes this message encodes to do not change after
            // construction.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization to the superclass's replacement object instead of writing this
         * class's own fields.
         */
        protected
        Object
        writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * A fresh empty builder, the same as newBuilder().
         */
        public
        com.alvelor.quote.Sysalarm.SysAlarm.Builder
        newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder linked to a parent builder, so edits made through it reach that parent via
         * onChanged.
         */
        protected
        com.alvelor.quote.Sysalarm.SysAlarm.Builder
        newBuilderForType(
                BuilderParent parent) {
            return new com.alvelor.quote.Sysalarm.SysAlarm.Builder(parent);
        }

        /**
         * Builder preloaded with this message's set fields; later changes to the builder never
         * affect this message.
         */
        public
        com.alvelor.quote.Sysalarm.SysAlarm.Builder
        toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of SysAlarm. Setters set a presence bit and the value, then call
         * onChanged; buildPartial copies the values into a new message and translates the bit
         * layout. Here bit 0x80000 of bitField0_ marks extInfo_ as a private mutable copy, so UID
         * through SectorCode sit one bit higher than in the message and IndiMaxUpMarket moves into
         * bitField1_, which then uses four bits.
         */
        public
        static
        final
        class Builder extends
                GeneratedMessage.Builder<com.alvelor.quote.Sysalarm.SysAlarm.Builder>
                implements com.alvelor.quote.Sysalarm.SysAlarmOrBuilder {
            /**
             * Bits 0x1 to 0x40000 for fields 1 to 19, 0x80000 for ExtInfo's mutable flag, and
             * 0x100000 to 0x80000000 for fields 21 to 32.
             */
            private int bitField0_;
            /**
             * Bits 0x1, 0x2, 0x4 and 0x8 for fields 33, 34, 35 and 36.
             */
            private int bitField1_;
            private long iD_;
            private long alarmTime_;
            private long quoteTime_;
            private long tradingDay_;
            /**
             * String fields start as empty Strings and may later hold a ByteString, set through a
             * Bytes setter or copied from another message.
             */
            private Object exchangeID_ = "";
            private Object exchangeName_ = "";
            private Object commodityID_ = "";
            private Object commodityName_ = "";
            private Object commodityType_ = "";
            private Object instrumentID_ = "";
            private Object instrumentName_ = "";
            private Object ruleId_ = "";
            private com.alvelor.quote.Sysalarm.EnumRuleType ruleType_ = com.alvelor.quote.Sysalarm.EnumRuleType.FullMarketIndividualStock;
            private Object ruleSubType_ = "";
            private Object ruleSubTypeName_ = "";
            private Object displayKey_ = "";
            private Object alarmContent_ = "";
            private double lastPrice_;
            private double lastUpDown_;
            /**
             * Starts as the shared EMPTY list; ensureExtInfoIsMutable copies it before the first
             * write.
             */
            private LazyStringList extInfo_ = LazyStringArrayList.EMPTY;
            private Object uID_ = "";
            private Object org_ = "";
            private Object sectorName_ = "";
            private double sectorUpDown_;
            private Object indiMaxUpName_ = "";
            private double indiMaxUp_;
            private Object indiMaxDownName_ = "";
            private double indiMaxDown_;
            private int displayColor_;
            private int stillLimitNum_;
            private Object sectorMarket_ = "";
            private Object sectorCode_ = "";
            private Object indiMaxUpMarket_ = "";
            private Object indiMaxUpCode_ = "";
            private Object indiMaxDownMarket = "";
            private Object indiMaxDownCode_ = "";

            /**
             * Static access to the same descriptor as SysAlarm.getDescriptor.
             */
            public static
            final
            Descriptors.Descriptor
            getDescriptor() {
                return internal_static_quote_SysAlarm_descriptor;
            }

            /**
             * Binds the same shared table as the message does, so reflective reads and writes on a
             * builder use the builder's accessor methods.
             */
            protected
            GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_quote_SysAlarm_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.alvelor.quote.Sysalarm.SysAlarm.class, com.alvelor.quote.Sysalarm.SysAlarm.Builder.class);
            }

            /**
             * Used by newBuilderForType(BuilderParent); the parent then receives change
             * notifications from onChanged.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Creation path for parentless builders; newBuilder and clone both go through it.
             */
            private static
            com.alvelor.quote.Sysalarm.SysAlarm.Builder create() {
                return new com.alvelor.quote.Sysalarm.SysAlarm.Builder();
            }

            /**
             * After super.clear() discards the unknown fields, resets every field to its empty
             * value and clears each presence bit, ExtInfo's mutable flag included, leaving the
             * builder as if freshly created.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clear() {
                super.clear();
                iD_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                alarmTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                quoteTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                tradingDay_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                exchangeID_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                exchangeName_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                commodityID_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                commodityName_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                commodityType_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                instrumentID_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                instrumentName_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                ruleId_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                ruleType_ = com.alvelor.quote.Sysalarm.EnumRuleType.FullMarketIndividualStock;
                bitField0_ = (bitField0_ & ~0x00001000);
                ruleSubType_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                ruleSubTypeName_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                displayKey_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                alarmContent_ = "";
                bitField0_ = (bitField0_ & ~0x00010000);
                lastPrice_ = 0D;
                bitField0_ = (bitField0_ & ~0x00020000);
                lastUpDown_ = 0D;
                bitField0_ = (bitField0_ & ~0x00040000);
                // Swapping in EMPTY together with clearing the mutable flag means the next add
                // copies the list first instead of writing into the shared one.
                extInfo_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00080000);
                uID_ = "";
                bitField0_ = (bitField0_ & ~0x00100000);
                org_ = "";
                bitField0_ = (bitField0_ & ~0x00200000);
                sectorName_ = "";
                bitField0_ = (bitField0_ & ~0x00400000);
                sectorUpDown_ = 0D;
                bitField0_ = (bitField0_ & ~0x00800000);
                indiMaxUpName_ = "";
                bitField0_ = (bitField0_ & ~0x01000000);
                indiMaxUp_ = 0D;
                bitField0_ = (bitField0_ & ~0x02000000);
                indiMaxDownName_ = "";
                bitField0_ = (bitField0_ & ~0x04000000);
                indiMaxDown_ = 0D;
                bitField0_ = (bitField0_ & ~0x08000000);
                displayColor_ = 0;
                bitField0_ = (bitField0_ & ~0x10000000);
                stillLimitNum_ = 0;
                bitField0_ = (bitField0_ & ~0x20000000);
                sectorMarket_ = "";
                bitField0_ = (bitField0_ & ~0x40000000);
                sectorCode_ = "";
                bitField0_ = (bitField0_ & ~0x80000000);
                // From here the bits are in bitField1_: 0x1 for IndiMaxUpMarket up to 0x8 for
                // IndiMaxDownCode.
                indiMaxUpMarket_ = "";
                bitField1_ = (bitField1_ & ~0x00000001);
                indiMaxUpCode_ = "";
                bitField1_ = (bitField1_ & ~0x00000002);
                indiMaxDownMarket = "";
                bitField1_ = (bitField1_ & ~0x00000004);
                indiMaxDownCode_ = "";
                bitField1_ = (bitField1_ & ~0x00000008);
                return this;
            }

            /**
             * buildPartial freezes extInfo_ and clears its mutable flag, so the clone and this
             * builder share one unmodifiable list and each copies it on its next ExtInfo edit.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clone() {
                return create().mergeFrom(buildPartial());
            }

            public
            final
            Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_quote_SysAlarm_descriptor;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm
            getDefaultInstanceForType() {
                return com.alvelor.quote.Sysalarm.SysAlarm.getDefaultInstance();
            }

            /**
             * buildPartial plus the required-field check; when a required field is missing, the
             * built message is discarded and an UninitializedMessageException is thrown.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm
            build() {
                com.alvelor.quote.Sysalarm.SysAlarm result = buildPartial();
                if (!result.isInitialized()) {
                    throw
                            newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into a new message whether or not its bit is set, then rebuilds
             * the masks in the message's layout. Fields 1 to 19 keep their bits; each later field
             * moves one bit down because the message has no ExtInfo flag, so builder 0x100000
             * (UID) becomes 0x80000 and builder bitField1_ 0x1 (IndiMaxUpMarket) becomes message
             * bitField0_ 0x80000000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm
            buildPartial() {
                // The constructor takes only the unknown fields; every other value is assigned
                // below.
                com.alvelor.quote.Sysalarm.SysAlarm result = new com.alvelor.quote.Sysalarm.SysAlarm(this);
                // The masks are read into locals first; the ExtInfo step below changes bitField0_,
                // and the other bits are translated from these copies.
                int from_bitField0_ = bitField0_;
                int from_bitField1_ = bitField1_;
                int to_bitField0_ = 0;
                int to_bitField1_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.iD_ = iD_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.alarmTime_ = alarmTime_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.quoteTime_ = quoteTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.tradingDay_ = tradingDay_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.exchangeID_ = exchangeID_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.exchangeName_ = exchangeName_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.commodityID_ = commodityID_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.commodityName_ = commodityName_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.commodityType_ = commodityType_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.instrumentID_ = instrumentID_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.instrumentName_ = instrumentName_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.ruleId_ = ruleId_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.ruleType_ = ruleType_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.ruleSubType_ = ruleSubType_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.ruleSubTypeName_ = ruleSubTypeName_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.displayKey_ = displayKey_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.alarmContent_ = alarmContent_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.lastPrice_ = lastPrice_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.lastUpDown_ = lastUpDown_;
                // Reads the live bitField0_ because this step also changes the builder: the list
                // is frozen and the mutable flag dropped, so later builder edits copy the list and
                // cannot alter the message's.
                if (((bitField0_ & 0x00080000) == 0x00080000)) {
                    extInfo_ = extInfo_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00080000);
                }
                result.extInfo_ = extInfo_;
                // Builder bit 0x100000 (UID) maps to message bit 0x80000.
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.uID_ = uID_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.org_ = org_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.sectorName_ = sectorName_;
                if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.sectorUpDown_ = sectorUpDown_;
                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.indiMaxUpName_ = indiMaxUpName_;
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x01000000;
                }
                result.indiMaxUp_ = indiMaxUp_;
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x02000000;
                }
                result.indiMaxDownName_ = indiMaxDownName_;
                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x04000000;
                }
                result.indiMaxDown_ = indiMaxDown_;
                if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
                    to_bitField0_ |= 0x08000000;
                }
                result.displayColor_ = displayColor_;
                if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
                    to_bitField0_ |= 0x10000000;
                }
                result.stillLimitNum_ = stillLimitNum_;
                if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
                    to_bitField0_ |= 0x20000000;
                }
                result.sectorMarket_ = sectorMarket_;
                if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
                    to_bitField0_ |= 0x40000000;
                }
                result.sectorCode_ = sectorCode_;
                // Builder bitField1_ 0x1 (IndiMaxUpMarket) crosses into the message's bitField0_
                // as 0x80000000.
                if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x80000000;
                }
                result.indiMaxUpMarket_ = indiMaxUpMarket_;
                // Builder bitField1_ 0x2, 0x4 and 0x8 become message bitField1_ 0x1, 0x2 and 0x4.
                if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
                    to_bitField1_ |= 0x00000001;
                }
                result.indiMaxUpCode_ = indiMaxUpCode_;
                if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
                    to_bitField1_ |= 0x00000002;
                }
                result.indiMaxDownMarket = indiMaxDownMarket;
                if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
                    to_bitField1_ |= 0x00000004;
                }
                result.indiMaxDownCode_ = indiMaxDownCode_;
                // The masks are stored last, after all values are in place.
                result.bitField0_ = to_bitField0_;
                result.bitField1_ = to_bitField1_;
                // Resets the builder's clean state so the next onChanged call notifies a parent
                // builder again.
                onBuilt();
                return result;
            }

            /**
             * Takes the typed path for SysAlarm instances; any other message goes through the
             * superclass's reflective field-by-field merge.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            mergeFrom(Message other) {
                if (other instanceof com.alvelor.quote.Sysalarm.SysAlarm) {
                    return mergeFrom((com.alvelor.quote.Sysalarm.SysAlarm) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies each field that other has set and leaves the rest of this builder as it was;
             * singular fields are overwritten and ExtInfo entries are appended.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            mergeFrom(com.alvelor.quote.Sysalarm.SysAlarm other) {
                // Identity check against the shared empty instance, which has nothing set, so
                // merging it would change nothing.
                if (other == com.alvelor.quote.Sysalarm.SysAlarm.getDefaultInstance()) {
                    return this;
                }
                // Numeric and enum fields go through their setters, which set the bit, store the
                // value and call onChanged.
                if (other.hasID()) {
                    setID(other.getID());
                }
                if (other.hasAlarmTime()) {
                    setAlarmTime(other.getAlarmTime());
                }
                if (other.hasQuoteTime()) {
                    setQuoteTime(other.getQuoteTime());
                }
                if (other.hasTradingDay()) {
                    setTradingDay(other.getTradingDay());
                }
                // String fields copy the raw Object, String or ByteString, and set the bit
                // directly, so no UTF-8 conversion happens during the merge.
                if (other.hasExchangeID()) {
                    bitField0_ |= 0x00000010;
                    exchangeID_ = other.exchangeID_;
                    onChanged();
                }
                if (other.hasExchangeName()) {
                    bitField0_ |= 0x00000020;
                    exchangeName_ = other.exchangeName_;
                    onChanged();
                }
                if (other.hasCommodityID()) {
                    bitField0_ |= 0x00000040;
                    commodityID_ = other.commodityID_;
                    onChanged();
                }
                if (other.hasCommodityName()) {
                    bitField0_ |= 0x00000080;
                    commodityName_ = other.commodityName_;
                    onChanged();
                }
                if (other.hasCommodityType()) {
                    bitField0_ |= 0x00000100;
                    commodityType_ = other.commodityType_;
                    onChanged();
                }
                if (other.hasInstrumentID()) {
                    bitField0_ |= 0x00000200;
                    instrumentID_ = other.instrumentID_;
                    onChanged();
                }
                if (other.hasInstrumentName()) {
                    bitField0_ |= 0x00000400;
                    instrumentName_ = other.instrumentName_;
                    onChanged();
                }
                if (other.hasRuleId()) {
                    bitField0_ |= 0x00000800;
                    ruleId_ = other.ruleId_;
                    onChanged();
                }
                if (other.hasRuleType()) {
                    setRuleType(other.getRuleType());
                }
                if (other.hasRuleSubType()) {
                    bitField0_ |= 0x00002000;
                    ruleSubType_ = other.ruleSubType_;
                    onChanged();
                }
                if (other.hasRuleSubTypeName()) {
                    bitField0_ |= 0x00004000;
                    ruleSubTypeName_ = other.ruleSubTypeName_;
                    onChanged();
                }
                if (other.hasDisplayKey()) {
                    bitField0_ |= 0x00008000;
                    displayKey_ = other.displayKey_;
                    onChanged();
                }
                if (other.hasAlarmContent()) {
                    bitField0_ |= 0x00010000;
                    alarmContent_ = other.alarmContent_;
                    onChanged();
                }
                if (other.hasLastPrice()) {
                    setLastPrice(other.getLastPrice());
                }
                if (other.hasLastUpDown()) {
                    setLastUpDown(other.getLastUpDown());
                }
                // If this builder's list is empty it adopts other's unmodifiable list and clears
                // the mutable flag, so a later add copies it first; otherwise the list is made
                // mutable and extended. Example: a builder holding a merged with b and c ends with
                // a, b, c.
                if (!other.extInfo_.isEmpty()) {
                    if (extInfo_.isEmpty()) {
                        extInfo_ = other.extInfo_;
                        bitField0_ = (bitField0_ & ~0x00080000);
                    } else {
                        ensureExtInfoIsMutable();
                        extInfo_.addAll(other.extInfo_);
                    }
                    onChanged();
                }
                // other.hasUID reads message bit 0x80000; this builder stores the field at
                // 0x100000.
                if (other.hasUID()) {
                    bitField0_ |= 0x00100000;
                    uID_ = other.uID_;
                    onChanged();
                }
                if (other.hasOrg()) {
                    bitField0_ |= 0x00200000;
                    org_ = other.org_;
                    onChanged();
                }
                if (other.hasSectorName()) {
                    bitField0_ |= 0x00400000;
                    sectorName_ = other.sectorName_;
                    onChanged();
                }
                if (other.hasSectorUpDown()) {
                    setSectorUpDown(other.getSectorUpDown());
                }
                if (other.hasIndiMaxUpName()) {
                    bitField0_ |= 0x01000000;
                    indiMaxUpName_ = other.indiMaxUpName_;
                    onChanged();
                }
                if (other.hasIndiMaxUp()) {
                    setIndiMaxUp(other.getIndiMaxUp());
                }
                if (other.hasIndiMaxDownName()) {
                    bitField0_ |= 0x04000000;
                    indiMaxDownName_ = other.indiMaxDownName_;
                    onChanged();
                }
                if (other.hasIndiMaxDown()) {
                    setIndiMaxDown(other.getIndiMaxDown());
                }
                if (other.hasDisplayColor()) {
                    setDisplayColor(other.getDisplayColor());
                }
                if (other.hasStillLimitNum()) {
                    setStillLimitNum(other.getStillLimitNum());
                }
                if (other.hasSectorMarket()) {
                    bitField0_ |= 0x40000000;
                    sectorMarket_ = other.sectorMarket_;
                    onChanged();
                }
                if (other.hasSectorCode()) {
                    bitField0_ |= 0x80000000;
                    sectorCode_ = other.sectorCode_;
                    onChanged();
                }
                // Message bit 0x80000000 lands in this builder's bitField1_ at 0x1.
                if (other.hasIndiMaxUpMarket()) {
                    bitField1_ |= 0x00000001;
                    indiMaxUpMarket_ = other.indiMaxUpMarket_;
                    onChanged();
                }
                if (other.hasIndiMaxUpCode()) {
                    bitField1_ |= 0x00000002;
                    indiMaxUpCode_ = other.indiMaxUpCode_;
                    onChanged();
                }
                if (other.hasIndiMaxDownMarket()) {
                    bitField1_ |= 0x00000004;
                    indiMaxDownMarket = other.indiMaxDownMarket;
                    onChanged();
                }
                if (other.hasIndiMaxDownCode()) {
                    bitField1_ |= 0x00000008;
                    indiMaxDownCode_ = other.indiMaxDownCode_;
                    onChanged();
                }
                // Unknown fields are merged too, so an unknown RuleType number carried by other is
                // kept.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Not cached, unlike the message's version, because the builder can change between
             * calls. The three required bits lie below 0x80000, so they are the same in builder
             * and message.
             */
            public
            final
            boolean
            isInitialized() {
                if (!hasAlarmTime()) {

                    return false;
                }
                if (!hasTradingDay()) {

                    return false;
                }
                if (!hasExchangeID()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses one SysAlarm from the stream and merges it into this builder;
             * parsePartialFrom skips the required-field check, which is left to build().
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.alvelor.quote.Sysalarm.SysAlarm parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partly read message is recovered from the exception and
                    // merged in the finally block before the error is rethrown, so the builder
                    // keeps every field read before the failure.
                    parsedMessage = (com.alvelor.quote.Sysalarm.SysAlarm) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Skips the merge when no message was recovered, leaving the builder as it
                    // was.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public
            boolean
            hasID() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public
            long
            getID() {
                return iD_;
            }

            /**
             * Any long is accepted, negatives included; the value is written as uint64, so -1
             * appears on the wire as the largest unsigned 64-bit number in 10 bytes.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setID(long value) {
                bitField0_ |= 0x00000001;
                iD_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops the bit and restores 0, so the next built message reports hasID as false.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearID() {
                bitField0_ = (bitField0_ & ~0x00000001);
                iD_ = 0L;
                onChanged();
                return this;
            }

            public
            boolean
            hasAlarmTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public
            long
            getAlarmTime() {
                return alarmTime_;
            }

            /**
             * One of the three fields that must be set before build() succeeds.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setAlarmTime(long value) {
                bitField0_ |= 0x00000002;
                alarmTime_ = value;
                onChanged();
                return this;
            }

            /**
             * After this, build() throws until AlarmTime is set again.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearAlarmTime() {
                bitField0_ = (bitField0_ & ~0x00000002);
                alarmTime_ = 0L;
                onChanged();
                return this;
            }

            public
            boolean
            hasQuoteTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public
            long
            getQuoteTime() {
                return quoteTime_;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setQuoteTime(long value) {
                bitField0_ |= 0x00000004;
                quoteTime_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearQuoteTime() {
                bitField0_ = (bitField0_ & ~0x00000004);
                quoteTime_ = 0L;
                onChanged();
                return this;
            }

            public
            boolean
            hasTradingDay() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public
            long
            getTradingDay() {
                return tradingDay_;
            }

            /**
             * Required: build() checks bit 0x8.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setTradingDay(long value) {
                bitField0_ |= 0x00000008;
                tradingDay_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearTradingDay() {
                bitField0_ = (bitField0_ & ~0x00000008);
                tradingDay_ = 0L;
                onChanged();
                return this;
            }

            public
            boolean
            hasExchangeID() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * Same conversion as the message getter, with the branches swapped; for a ByteString
             * set through setExchangeIDBytes, the String replaces it only when the bytes are valid
             * UTF-8.
             */
            public
            String
            getExchangeID() {
                Object ref = exchangeID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        exchangeID_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getExchangeIDBytes() {
                Object ref = exchangeID_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    exchangeID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected with NullPointerException before any state changes; the String is
             * stored as given and encoded only when bytes are needed.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setExchangeID(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                exchangeID_ = value;
                onChanged();
                return this;
            }

            /**
             * Restores the default instance's value, the empty String, and drops the required bit,
             * so build() fails until ExchangeID is set again.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearExchangeID() {
                bitField0_ = (bitField0_ & ~0x00000010);
                exchangeID_ = getDefaultInstance().getExchangeID();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes without a UTF-8 check; invalid bytes reach the wire unchanged and
             * getExchangeID returns replacement characters for them.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setExchangeIDBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                exchangeID_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasExchangeName() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public
            String
            getExchangeName() {
                Object ref = exchangeName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        exchangeName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getExchangeNameBytes() {
                Object ref = exchangeName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    exchangeName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Setting the empty String still sets bit 0x20, so the field is written as tag 50
             * followed by a zero length, 2 bytes.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setExchangeName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                exchangeName_ = value;
                onChanged();
                return this;
            }

            /**
             * Unlike setting the empty String, clearing drops bit 0x20, so nothing at all is
             * written for field 6.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearExchangeName() {
                bitField0_ = (bitField0_ & ~0x00000020);
                exchangeName_ = getDefaultInstance().getExchangeName();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setExchangeNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                exchangeName_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasCommodityID() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public
            String
            getCommodityID() {
                Object ref = commodityID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        commodityID_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getCommodityIDBytes() {
                Object ref = commodityID_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    commodityID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x40; a later setCommodityIDBytes or merge replaces the value, and the last
             * write wins.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setCommodityID(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                commodityID_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearCommodityID() {
                bitField0_ = (bitField0_ & ~0x00000040);
                commodityID_ = getDefaultInstance().getCommodityID();
                onChanged();
                return this;
            }

            /**
             * Stores the ByteString as given; getCommodityIDBytes then returns it without any
             * encoding step.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setCommodityIDBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                commodityID_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasCommodityName() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public
            String
            getCommodityName() {
                Object ref = commodityName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        commodityName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getCommodityNameBytes() {
                Object ref = commodityName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    commodityName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x80; onChanged lets a parent builder, when there is one, learn that this
             * builder changed.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setCommodityName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                commodityName_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearCommodityName() {
                bitField0_ = (bitField0_ & ~0x00000080);
                commodityName_ = getDefaultInstance().getCommodityName();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setCommodityNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                commodityName_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasCommodityType() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public
            String
            getCommodityType() {
                Object ref = commodityType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        commodityType_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getCommodityTypeBytes() {
                Object ref = commodityType_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    commodityType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x100; the value is serialized under tag 74.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setCommodityType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                commodityType_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearCommodityType() {
                bitField0_ = (bitField0_ & ~0x00000100);
                commodityType_ = getDefaultInstance().getCommodityType();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setCommodityTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                commodityType_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasInstrumentID() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public
            String
            getInstrumentID() {
                Object ref = instrumentID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        instrumentID_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes a String once and keeps the ByteString, which buildPartial then passes to
             * the message unchanged.
             */
            public
            ByteString
            getInstrumentIDBytes() {
                Object ref = instrumentID_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    instrumentID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x200, tag 82.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setInstrumentID(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                instrumentID_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearInstrumentID() {
                bitField0_ = (bitField0_ & ~0x00000200);
                instrumentID_ = getDefaultInstance().getInstrumentID();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setInstrumentIDBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                instrumentID_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasInstrumentName() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public
            String
            getInstrumentName() {
                Object ref = instrumentName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        instrumentName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getInstrumentNameBytes() {
                Object ref = instrumentName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    instrumentName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x400, tag 90.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setInstrumentName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                instrumentName_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearInstrumentName() {
                bitField0_ = (bitField0_ & ~0x00000400);
                instrumentName_ = getDefaultInstance().getInstrumentName();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setInstrumentNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                instrumentName_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasRuleId() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public
            String
            getRuleId() {
                Object ref = ruleId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        ruleId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getRuleIdBytes() {
                Object ref = ruleId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    ruleId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x800; RuleId is text and independent of setRuleType.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setRuleId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                ruleId_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearRuleId() {
                bitField0_ = (bitField0_ & ~0x00000800);
                ruleId_ = getDefaultInstance().getRuleId();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setRuleIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                ruleId_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasRuleType() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            public
            com.alvelor.quote.Sysalarm.EnumRuleType
            getRuleType() {
                return ruleType_;
            }

            /**
             * Takes a constant, never a raw number, so only numbers 1 to 7 can be set through the
             * builder; null is rejected.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setRuleType(
                    com.alvelor.quote.Sysalarm.EnumRuleType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                ruleType_ = value;
                onChanged();
                return this;
            }

            /**
             * Restores FullMarketIndividualStock, the constant numbered 1, and drops bit 0x1000 so
             * the field is not written.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearRuleType() {
                bitField0_ = (bitField0_ & ~0x00001000);
                ruleType_ = com.alvelor.quote.Sysalarm.EnumRuleType.FullMarketIndividualStock;
                onChanged();
                return this;
            }

            public
            boolean
            hasRuleSubType() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public
            String
            getRuleSubType() {
                Object ref = ruleSubType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        ruleSubType_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getRuleSubTypeBytes() {
                Object ref = ruleSubType_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    ruleSubType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x2000, tag 114.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setRuleSubType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                ruleSubType_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearRuleSubType() {
                bitField0_ = (bitField0_ & ~0x00002000);
                ruleSubType_ = getDefaultInstance().getRuleSubType();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setRuleSubTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                ruleSubType_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasRuleSubTypeName() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            public
            String
            getRuleSubTypeName() {
                Object ref = ruleSubTypeName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        ruleSubTypeName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getRuleSubTypeNameBytes() {
                Object ref = ruleSubTypeName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    ruleSubTypeName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x4000, tag 122.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setRuleSubTypeName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                ruleSubTypeName_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearRuleSubTypeName() {
                bitField0_ = (bitField0_ & ~0x00004000);
                ruleSubTypeName_ = getDefaultInstance().getRuleSubTypeName();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setRuleSubTypeNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                ruleSubTypeName_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasDisplayKey() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            public
            String
            getDisplayKey() {
                Object ref = displayKey_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        displayKey_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getDisplayKeyBytes() {
                Object ref = displayKey_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    displayKey_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x8000; its tag, 130, takes two bytes on the wire.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setDisplayKey(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                displayKey_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearDisplayKey() {
                bitField0_ = (bitField0_ & ~0x00008000);
                displayKey_ = getDefaultInstance().getDisplayKey();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setDisplayKeyBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                displayKey_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasAlarmContent() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            public
            String
            getAlarmContent() {
                Object ref = alarmContent_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        alarmContent_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getAlarmContentBytes() {
                Object ref = alarmContent_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    alarmContent_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x10000, tag 138.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setAlarmContent(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00010000;
                alarmContent_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearAlarmContent() {
                bitField0_ = (bitField0_ & ~0x00010000);
                alarmContent_ = getDefaultInstance().getAlarmContent();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setAlarmContentBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00010000;
                alarmContent_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasLastPrice() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            public
            double
            getLastPrice() {
                return lastPrice_;
            }

            /**
             * Any double is stored, NaN and infinities included; its 8-byte bit pattern is written
             * under tag 145.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setLastPrice(double value) {
                bitField0_ |= 0x00020000;
                lastPrice_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearLastPrice() {
                bitField0_ = (bitField0_ & ~0x00020000);
                lastPrice_ = 0D;
                onChanged();
                return this;
            }

            public
            boolean
            hasLastUpDown() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            public
            double
            getLastUpDown() {
                return lastUpDown_;
            }

            /**
             * Bit 0x40000, the highest bit that builder and message assign to the same field.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setLastUpDown(double value) {
                bitField0_ |= 0x00040000;
                lastUpDown_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearLastUpDown() {
                bitField0_ = (bitField0_ & ~0x00040000);
                lastUpDown_ = 0D;
                onChanged();
                return this;
            }

            /**
             * Copy on write: while the flag is clear the list may be EMPTY or another message's
             * unmodifiable list, so it is copied into a new LazyStringArrayList before the first
             * change, and later edits go straight to that copy.
             */
            private
            void
            ensureExtInfoIsMutable() {
                if (!((bitField0_ & 0x00080000) == 0x00080000)) {
                    extInfo_ = new LazyStringArrayList(extInfo_);
                    bitField0_ |= 0x00080000;
                }
            }

            /**
             * Returns a read-only view, so callers cannot change the list without going through
             * the builder's methods.
             */
            public
            ProtocolStringList
            getExtInfoList() {
                return extInfo_.getUnmodifiableView();
            }

            public
            int
            getExtInfoCount() {
                return extInfo_.size();
            }

            public
            String
            getExtInfo(int index) {
                return extInfo_.get(index);
            }

            public
            ByteString
            getExtInfoBytes(int index) {
                return extInfo_.getByteString(index);
            }

            /**
             * Replaces the element at index, which must already exist, from 0 to getExtInfoCount()
             * - 1; a null value is rejected before the list is copied.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setExtInfo(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExtInfoIsMutable();
                extInfo_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * Appends at the end and keeps duplicates, so adding the same string twice writes two
             * field-20 entries.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            addExtInfo(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExtInfoIsMutable();
                extInfo_.add(value);
                onChanged();
                return this;
            }

            /**
             * Makes the list mutable, then appends every element of values in iteration order
             * through the library helper.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            addAllExtInfo(
                    Iterable<String> values) {
                ensureExtInfoIsMutable();
                AbstractMessageLite.Builder.addAll(values, extInfo_);
                onChanged();
                return this;
            }

            /**
             * Swaps in the shared EMPTY list and drops the mutable flag, so the next add allocates
             * a fresh copy.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearExtInfo() {
                extInfo_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00080000);
                onChanged();
                return this;
            }

            /**
             * Appends raw bytes without a UTF-8 check; getExtInfo decodes them when read.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            addExtInfoBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExtInfoIsMutable();
                extInfo_.add(value);
                onChanged();
                return this;
            }

            /**
             * Builder bit 0x100000, one above the message's 0x80000 for the same field.
             */
            public
            boolean
            hasUID() {
                return ((bitField0_ & 0x00100000) == 0x00100000);
            }

            public
            String
            getUID() {
                Object ref = uID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        uID_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getUIDBytes() {
                Object ref = uID_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    uID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets 0x100000; buildPartial turns it into message bit 0x80000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setUID(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                uID_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearUID() {
                bitField0_ = (bitField0_ & ~0x00100000);
                uID_ = getDefaultInstance().getUID();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setUIDBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                uID_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasOrg() {
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }

            public
            String
            getOrg() {
                Object ref = org_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        org_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getOrgBytes() {
                Object ref = org_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    org_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Builder bit 0x200000, message bit 0x100000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setOrg(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00200000;
                org_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearOrg() {
                bitField0_ = (bitField0_ & ~0x00200000);
                org_ = getDefaultInstance().getOrg();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setOrgBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00200000;
                org_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasSectorName() {
                return ((bitField0_ & 0x00400000) == 0x00400000);
            }

            public
            String
            getSectorName() {
                Object ref = sectorName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        sectorName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getSectorNameBytes() {
                Object ref = sectorName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    sectorName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Builder bit 0x400000, message bit 0x200000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setSectorName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                sectorName_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearSectorName() {
                bitField0_ = (bitField0_ & ~0x00400000);
                sectorName_ = getDefaultInstance().getSectorName();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setSectorNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                sectorName_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasSectorUpDown() {
                return ((bitField0_ & 0x00800000) == 0x00800000);
            }

            public
            double
            getSectorUpDown() {
                return sectorUpDown_;
            }

            /**
             * Builder bit 0x800000, message bit 0x400000; written as a fixed 8-byte value under
             * tag 193.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setSectorUpDown(double value) {
                bitField0_ |= 0x00800000;
                sectorUpDown_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearSectorUpDown() {
                bitField0_ = (bitField0_ & ~0x00800000);
                sectorUpDown_ = 0D;
                onChanged();
                return this;
            }

            public
            boolean
            hasIndiMaxUpName() {
                return ((bitField0_ & 0x01000000) == 0x01000000);
            }

            public
            String
            getIndiMaxUpName() {
                Object ref = indiMaxUpName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        indiMaxUpName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getIndiMaxUpNameBytes() {
                Object ref = indiMaxUpName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    indiMaxUpName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Builder bit 0x1000000, message bit 0x800000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxUpName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x01000000;
                indiMaxUpName_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearIndiMaxUpName() {
                bitField0_ = (bitField0_ & ~0x01000000);
                indiMaxUpName_ = getDefaultInstance().getIndiMaxUpName();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxUpNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x01000000;
                indiMaxUpName_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasIndiMaxUp() {
                return ((bitField0_ & 0x02000000) == 0x02000000);
            }

            public
            double
            getIndiMaxUp() {
                return indiMaxUp_;
            }

            /**
             * Builder bit 0x2000000, message bit 0x1000000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxUp(double value) {
                bitField0_ |= 0x02000000;
                indiMaxUp_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearIndiMaxUp() {
                bitField0_ = (bitField0_ & ~0x02000000);
                indiMaxUp_ = 0D;
                onChanged();
                return this;
            }

            public
            boolean
            hasIndiMaxDownName() {
                return ((bitField0_ & 0x04000000) == 0x04000000);
            }

            public
            String
            getIndiMaxDownName() {
                Object ref = indiMaxDownName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        indiMaxDownName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getIndiMaxDownNameBytes() {
                Object ref = indiMaxDownName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    indiMaxDownName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Builder bit 0x4000000, message bit 0x2000000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxDownName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x04000000;
                indiMaxDownName_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearIndiMaxDownName() {
                bitField0_ = (bitField0_ & ~0x04000000);
                indiMaxDownName_ = getDefaultInstance().getIndiMaxDownName();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxDownNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x04000000;
                indiMaxDownName_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasIndiMaxDown() {
                return ((bitField0_ & 0x08000000) == 0x08000000);
            }

            public
            double
            getIndiMaxDown() {
                return indiMaxDown_;
            }

            /**
             * Builder bit 0x8000000, message bit 0x4000000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxDown(double value) {
                bitField0_ |= 0x08000000;
                indiMaxDown_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearIndiMaxDown() {
                bitField0_ = (bitField0_ & ~0x08000000);
                indiMaxDown_ = 0D;
                onChanged();
                return this;
            }

            public
            boolean
            hasDisplayColor() {
                return ((bitField0_ & 0x10000000) == 0x10000000);
            }

            public
            int
            getDisplayColor() {
                return displayColor_;
            }

            /**
             * Builder bit 0x10000000, message bit 0x8000000; a negative value takes 10 bytes on
             * the wire.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setDisplayColor(int value) {
                bitField0_ |= 0x10000000;
                displayColor_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearDisplayColor() {
                bitField0_ = (bitField0_ & ~0x10000000);
                displayColor_ = 0;
                onChanged();
                return this;
            }

            public
            boolean
            hasStillLimitNum() {
                return ((bitField0_ & 0x20000000) == 0x20000000);
            }

            public
            int
            getStillLimitNum() {
                return stillLimitNum_;
            }

            /**
             * Builder bit 0x20000000, message bit 0x10000000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setStillLimitNum(int value) {
                bitField0_ |= 0x20000000;
                stillLimitNum_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearStillLimitNum() {
                bitField0_ = (bitField0_ & ~0x20000000);
                stillLimitNum_ = 0;
                onChanged();
                return this;
            }

            public
            boolean
            hasSectorMarket() {
                return ((bitField0_ & 0x40000000) == 0x40000000);
            }

            public
            String
            getSectorMarket() {
                Object ref = sectorMarket_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        sectorMarket_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getSectorMarketBytes() {
                Object ref = sectorMarket_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    sectorMarket_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Builder bit 0x40000000, message bit 0x20000000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setSectorMarket(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x40000000;
                sectorMarket_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearSectorMarket() {
                bitField0_ = (bitField0_ & ~0x40000000);
                sectorMarket_ = getDefaultInstance().getSectorMarket();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setSectorMarketBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x40000000;
                sectorMarket_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasSectorCode() {
                return ((bitField0_ & 0x80000000) == 0x80000000);
            }

            public
            String
            getSectorCode() {
                Object ref = sectorCode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        sectorCode_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getSectorCodeBytes() {
                Object ref = sectorCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    sectorCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Builder bit 0x80000000, the sign bit of bitField0_; message bit 0x40000000.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setSectorCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x80000000;
                sectorCode_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearSectorCode() {
                bitField0_ = (bitField0_ & ~0x80000000);
                sectorCode_ = getDefaultInstance().getSectorCode();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setSectorCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x80000000;
                sectorCode_ = value;
                onChanged();
                return this;
            }

            /**
             * In the builder this field sits in bitField1_ at 0x1; in the message it is bitField0_
             * 0x80000000.
             */
            public
            boolean
            hasIndiMaxUpMarket() {
                return ((bitField1_ & 0x00000001) == 0x00000001);
            }

            public
            String
            getIndiMaxUpMarket() {
                Object ref = indiMaxUpMarket_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        indiMaxUpMarket_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getIndiMaxUpMarketBytes() {
                Object ref = indiMaxUpMarket_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    indiMaxUpMarket_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bitField1_ 0x1, which buildPartial moves to the message's bitField0_ sign bit.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxUpMarket(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000001;
                indiMaxUpMarket_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearIndiMaxUpMarket() {
                bitField1_ = (bitField1_ & ~0x00000001);
                indiMaxUpMarket_ = getDefaultInstance().getIndiMaxUpMarket();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxUpMarketBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000001;
                indiMaxUpMarket_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasIndiMaxUpCode() {
                return ((bitField1_ & 0x00000002) == 0x00000002);
            }

            public
            String
            getIndiMaxUpCode() {
                Object ref = indiMaxUpCode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        indiMaxUpCode_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getIndiMaxUpCodeBytes() {
                Object ref = indiMaxUpCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    indiMaxUpCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * bitField1_ 0x2 here, 0x1 in the message.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxUpCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000002;
                indiMaxUpCode_ = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearIndiMaxUpCode() {
                bitField1_ = (bitField1_ & ~0x00000002);
                indiMaxUpCode_ = getDefaultInstance().getIndiMaxUpCode();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxUpCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000002;
                indiMaxUpCode_ = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasIndiMaxDownMarket() {
                return ((bitField1_ & 0x00000004) == 0x00000004);
            }

            public
            String
            getIndiMaxDownMarket() {
                Object ref = indiMaxDownMarket;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        indiMaxDownMarket = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getIndiMaxDownMarketBytes() {
                Object ref = indiMaxDownMarket;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    indiMaxDownMarket = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * bitField1_ 0x4 here, 0x2 in the message; stores into the field named
             * indiMaxDownMarket.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxDownMarket(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000004;
                indiMaxDownMarket = value;
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearIndiMaxDownMarket() {
                bitField1_ = (bitField1_ & ~0x00000004);
                indiMaxDownMarket = getDefaultInstance().getIndiMaxDownMarket();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxDownMarketBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000004;
                indiMaxDownMarket = value;
                onChanged();
                return this;
            }

            public
            boolean
            hasIndiMaxDownCode() {
                return ((bitField1_ & 0x00000008) == 0x00000008);
            }

            public
            String
            getIndiMaxDownCode() {
                Object ref = indiMaxDownCode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        indiMaxDownCode_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public
            ByteString
            getIndiMaxDownCodeBytes() {
                Object ref = indiMaxDownCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    indiMaxDownCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * bitField1_ 0x8, the highest builder bit in use; the message keeps this field at 0x4.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxDownCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000008;
                indiMaxDownCode_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops bitField1_ 0x8 and restores the empty String, so field 36 is not written.
             */
            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            clearIndiMaxDownCode() {
                bitField1_ = (bitField1_ & ~0x00000008);
                indiMaxDownCode_ = getDefaultInstance().getIndiMaxDownCode();
                onChanged();
                return this;
            }

            public
            com.alvelor.quote.Sysalarm.SysAlarm.Builder
            setIndiMaxDownCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000008;
                indiMaxDownCode_ = value;
                onChanged();
                return this;
            }

            private
            void
            maybeForceBuilderInitialization() {
                if (com.alvelor.quote.Sysalarm.SysAlarm.alwaysUseFieldBuilders) {
                }
            }
        }

    }

    /**
     * Read-only view shared by SysAlarm and SysAlarm.Builder, so code that only reads can accept
     * either without building. Each singular field pairs a has method with a getter, and string
     * fields add a Bytes getter; ExtInfo is read through list, count and index methods instead.
     */
    public
    static
    interface SysAlarmOrBuilder extends MessageOrBuilder {
        /**
         * A has method reports whether the field was set; the getter returns the default when it
         * was not, so the has method is the only way to tell an explicit zero or empty value from
         * absence.
         */
        boolean
        hasID();

        long getID();

        /**
         * Required, together with TradingDay and ExchangeID.
         */
        boolean
        hasAlarmTime();

        long getAlarmTime();

        boolean
        hasQuoteTime();

        long getQuoteTime();

        boolean
        hasTradingDay();

        long getTradingDay();

        /**
         * Required, like AlarmTime and TradingDay.
         */
        boolean
        hasExchangeID();

        /**
         * The String and ByteString getters of one field give two views of the same content;
         * either implementation may keep whichever form was read last.
         */
        String getExchangeID();

        ByteString getExchangeIDBytes();

        boolean
        hasExchangeName();

        String getExchangeName();

        ByteString getExchangeNameBytes();

        boolean
        hasCommodityID();

        String getCommodityID();

        ByteString getCommodityIDBytes();

        boolean
        hasCommodityName();

        String getCommodityName();

        ByteString getCommodityNameBytes();

        boolean
        hasCommodityType();

        String getCommodityType();

        ByteString getCommodityTypeBytes();

        boolean
        hasInstrumentID();

        String getInstrumentID();

        ByteString getInstrumentIDBytes();

        boolean
        hasInstrumentName();

        String getInstrumentName();

        ByteString getInstrumentNameBytes();

        boolean
        hasRuleId();

        String getRuleId();

        ByteString getRuleIdBytes();

        boolean
        hasRuleType();

        /**
         * Never null on either implementation; FullMarketIndividualStock when unset.
         */
        com.alvelor.quote.Sysalarm.EnumRuleType
        getRuleType();

        boolean
        hasRuleSubType();

        String getRuleSubType();

        ByteString getRuleSubTypeBytes();

        boolean
        hasRuleSubTypeName();

        String getRuleSubTypeName();

        ByteString getRuleSubTypeNameBytes();

        boolean
        hasDisplayKey();

        String getDisplayKey();

        ByteString getDisplayKeyBytes();

        boolean
        hasAlarmContent();

        String getAlarmContent();

        ByteString getAlarmContentBytes();

        boolean
        hasLastPrice();

        double getLastPrice();

        boolean
        hasLastUpDown();

        double getLastUpDown();

        /**
         * Read-only on both implementations: the message stores such a list and the builder
         * returns a view.
         */
        ProtocolStringList
        getExtInfoList();

        int getExtInfoCount();

        /**
         * Index from 0 to getExtInfoCount() - 1.
         */
        String getExtInfo(int index);

        ByteString getExtInfoBytes(int index);

        boolean
        hasUID();

        String getUID();

        ByteString getUIDBytes();

        boolean
        hasOrg();

        String getOrg();

        ByteString getOrgBytes();

        boolean
        hasSectorName();

        String getSectorName();

        ByteString getSectorNameBytes();

        boolean
        hasSectorUpDown();

        double getSectorUpDown();

        boolean
        hasIndiMaxUpName();

        String getIndiMaxUpName();

        ByteString getIndiMaxUpNameBytes();

        boolean
        hasIndiMaxUp();

        double getIndiMaxUp();

        boolean
        hasIndiMaxDownName();

        String getIndiMaxDownName();

        ByteString getIndiMaxDownNameBytes();

        boolean
        hasIndiMaxDown();

        double getIndiMaxDown();

        boolean
        hasDisplayColor();

        int getDisplayColor();

        boolean
        hasStillLimitNum();

        int getStillLimitNum();

        boolean
        hasSectorMarket();

        String getSectorMarket();

        ByteString getSectorMarketBytes();

        boolean
        hasSectorCode();

        String getSectorCode();

        ByteString getSectorCodeBytes();

        boolean
        hasIndiMaxUpMarket();

        String getIndiMaxUpMarket();

        ByteString getIndiMaxUpMarketBytes();

        boolean
        hasIndiMaxUpCode();

        String getIndiMaxUpCode();

        ByteString getIndiMaxUpCodeBytes();

        boolean
        hasIndiMaxDownMarket();

        /**
         * Backed by the field indiMaxDownMarket in both implementations.
         */
        String getIndiMaxDownMarket();

        ByteString getIndiMaxDownMarketBytes();

        boolean
        hasIndiMaxDownCode();

        String getIndiMaxDownCode();

        ByteString getIndiMaxDownCodeBytes();
    }
}
