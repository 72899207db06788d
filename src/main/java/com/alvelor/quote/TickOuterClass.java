/*
 * Defines a quote tick schema for the protobuf runtime: four enums that map wire numbers to
 * constants, and a Tick message of eleven optional fields, all tied to one file descriptor built
 * in the static block at the end. Each enum turns a wire number into a constant with valueOf(int),
 * and finds its reflection descriptor by its position in that file descriptor. A Tick cannot be
 * changed once built. A Builder collects values and presence bits, and buildPartial copies them
 * into a new Tick, while the parsing constructor fills a Tick from tagged input. Serialization
 * writes only the fields whose presence bit is set, in field-number order, then appends any
 * unknown fields kept from parsing.
 */
package com.alvelor.quote;

/**
 * Holder with a private constructor. It carries only the nested types and the static file
 * descriptor that every one of them resolves against.
 */
public final class TickOuterClass {
  private TickOuterClass() {}
  /**
   * The body is empty, so nothing is ever added to the registry passed in.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Protobuf enum {@code quote.TypeOrderDirection}
   */
  public enum TypeOrderDirection
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>Order_In = 1;</code>
     */
    Order_In(0, 1),
    /**
     * <code>Order_Out = 2;</code>
     */
    Order_Out(1, 2),
    /**
     * <code>Order_Neutral = 3;</code>
     */
    Order_Neutral(2, 3),
    /**
     * Each constant above passes (index, number). The index is its position in this enum's
     * descriptor value list, and the number is what goes on the wire. For example, Order_Out is
     * index 1 and number 2.
     */
    ;

    /**
     * <code>Order_In = 1;</code>
     */
    public static final int Order_In_VALUE = 1;
    /**
     * <code>Order_Out = 2;</code>
     */
    public static final int Order_Out_VALUE = 2;
    /**
     * <code>Order_Neutral = 3;</code>
     */
    public static final int Order_Neutral_VALUE = 3;


    /**
     * Returns the wire number, not the ordinal: Order_In gives 1 although its ordinal is 0.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to a constant. Numbers outside 1..3, including 0 and negatives,
     * return null instead of throwing, so a caller must check for null before using the result.
     */
    public static TypeOrderDirection valueOf(int value) {
      switch (value) {
        case 1: return Order_In;
        case 2: return Order_Out;
        case 3: return Order_Neutral;
        default: return null;
      }
    }

    /**
     * Exposes the number lookup as an EnumLiteMap, the interface the protobuf runtime uses to
     * resolve enum numbers it reads.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<TypeOrderDirection>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * A stateless adapter that only forwards to valueOf(int), so unknown numbers give null here as
     * well.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<TypeOrderDirection>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TypeOrderDirection>() {
            public TypeOrderDirection findValueByNumber(int number) {
              return TypeOrderDirection.valueOf(number);
            }
          };

    /**
     * Looks up the descriptor by the stored index, not by the number. Here the two differ by one,
     * so get(number) would pick the next entry, and for Order_Neutral (number 3) it would run past
     * the three-entry list.
     */
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Takes position 0 among the file's top-level enum types. The positions 0..3 used by the four
     * enums must follow the order of the enums in the file descriptor, or each enum would be bound
     * to another enum's descriptor.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return com.alvelor.quote.TickOuterClass.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() returns a fresh array on every call, so one copy is kept for the descriptor-based
     * valueOf below.
     */
    private static final TypeOrderDirection[] VALUES = values();

    /**
     * Turns a reflection descriptor back into a constant. It relies on VALUES being in declaration
     * order, which matches the descriptor's value order, so the descriptor index is a direct array
     * index.
     */
    public static TypeOrderDirection valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Identity check: a descriptor from any other enum type is rejected before its index can
      // select an unrelated constant.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Position in the descriptor's value list, used only for descriptor lookups.
     */
    private final int index;
    /**
     * Wire number returned by getNumber and written when the enum is serialized.
     */
    private final int value;

    private TypeOrderDirection(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:quote.TypeOrderDirection)
  }

  /**
   * Protobuf enum {@code quote.TypeFuturesProperty}
   */
  public enum TypeFuturesProperty
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>OpenDouble = 1;</code>
     */
    OpenDouble(0, 1),
    /**
     * <code>Open = 2;</code>
     */
    Open(1, 2),
    /**
     * <code>Change = 3;</code>
     */
    Change(2, 3),
    /**
     * <code>Close = 4;</code>
     */
    Close(3, 4),
    /**
     * <code>CloseDouble = 5;</code>
     */
    CloseDouble(4, 5),
    /**
     * <code>None = 6;</code>
     */
    None(5, 6),
    /**
     * Indices run 0..5 and numbers 1..6, so each number is its index plus one. For example,
     * CloseDouble is index 4 and number 5.
     */
    ;

    /**
     * <code>OpenDouble = 1;</code>
     */
    public static final int OpenDouble_VALUE = 1;
    /**
     * <code>Open = 2;</code>
     */
    public static final int Open_VALUE = 2;
    /**
     * <code>Change = 3;</code>
     */
    public static final int Change_VALUE = 3;
    /**
     * <code>Close = 4;</code>
     */
    public static final int Close_VALUE = 4;
    /**
     * <code>CloseDouble = 5;</code>
     */
    public static final int CloseDouble_VALUE = 5;
    /**
     * <code>None = 6;</code>
     */
    public static final int None_VALUE = 6;


    /**
     * Returns the wire number, 1..6, which is one more than the ordinal.
     */
    public final int getNumber() { return value; }

    /**
     * Numbers 1 through 6 resolve to a constant. Zero, 7 and any other value return null.
     */
    public static TypeFuturesProperty valueOf(int value) {
      switch (value) {
        case 1: return OpenDouble;
        case 2: return Open;
        case 3: return Change;
        case 4: return Close;
        case 5: return CloseDouble;
        case 6: return None;
        default: return null;
      }
    }

    /**
     * Same lookup, wrapped for the runtime's number-to-enum resolution.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<TypeFuturesProperty>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to valueOf(int), so unmatched numbers yield null.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<TypeFuturesProperty>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TypeFuturesProperty>() {
            public TypeFuturesProperty findValueByNumber(int number) {
              return TypeFuturesProperty.valueOf(number);
            }
          };

    /**
     * Uses the index field, so get() stays within the six-entry value list. Using the number would
     * go past the end for None (number 6).
     */
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Position 1 among the file's enum types, the second enum declared in the descriptor data.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return com.alvelor.quote.TickOuterClass.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Cached copy of values() in declaration order, read by the descriptor-based valueOf.
     */
    private static final TypeFuturesProperty[] VALUES = values();

    /**
     * Converts a descriptor value of this enum into its constant through the cached array.
     */
    public static TypeFuturesProperty valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Only descriptors belonging to this enum type pass. A value descriptor from another enum
      // throws IllegalArgumentException.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Zero-based descriptor position of this constant.
     */
    private final int index;
    /**
     * Wire number of this constant.
     */
    private final int value;

    private TypeFuturesProperty(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:quote.TypeFuturesProperty)
  }

  /**
   * Protobuf enum {@code quote.TypeFuturesDirection}
   */
  public enum TypeFuturesDirection
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>Up = 1;</code>
     */
    Up(0, 1),
    /**
     * <code>Down = 2;</code>
     */
    Down(1, 2),
    /**
     * <code>NoChange = 3;</code>
     */
    NoChange(2, 3),
    /**
     * Indices 0..2 pair with numbers 1..3. For example, NoChange is index 2 and number 3.
     */
    ;

    /**
     * <code>Up = 1;</code>
     */
    public static final int Up_VALUE = 1;
    /**
     * <code>Down = 2;</code>
     */
    public static final int Down_VALUE = 2;
    /**
     * <code>NoChange = 3;</code>
     */
    public static final int NoChange_VALUE = 3;


    /**
     * Wire number, 1 to 3.
     */
    public final int getNumber() { return value; }

    /**
     * Only 1, 2 and 3 map to Up, Down and NoChange. Every other value, 0 included, returns null.
     */
    public static TypeFuturesDirection valueOf(int value) {
      switch (value) {
        case 1: return Up;
        case 2: return Down;
        case 3: return NoChange;
        default: return null;
      }
    }

    /**
     * Returns the shared lookup object the runtime uses for this enum's numbers.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<TypeFuturesDirection>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * A stateless wrapper around valueOf(int).
     */
    private static com.google.protobuf.Internal.EnumLiteMap<TypeFuturesDirection>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TypeFuturesDirection>() {
            public TypeFuturesDirection findValueByNumber(int number) {
              return TypeFuturesDirection.valueOf(number);
            }
          };

    /**
     * Index-based lookup into the three-entry descriptor value list.
     */
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Position 2 among the file's enum types. It must stay aligned with the order in the
     * descriptor data.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return com.alvelor.quote.TickOuterClass.getDescriptor().getEnumTypes().get(2);
    }

    /**
     * Declaration-ordered constants used to turn a descriptor index into a constant.
     */
    private static final TypeFuturesDirection[] VALUES = values();

    /**
     * Returns the constant at the descriptor's index, after checking that the descriptor belongs
     * to this enum.
     */
    public static TypeFuturesDirection valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Rejects descriptors whose type is not this enum's descriptor, by reference comparison.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Descriptor position of this constant.
     */
    private final int index;
    /**
     * Wire number of this constant.
     */
    private final int value;

    private TypeFuturesDirection(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:quote.TypeFuturesDirection)
  }

  /**
   * Protobuf enum {@code quote.TypeFuturesPropertyOut}
   */
  public enum TypeFuturesPropertyOut
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>Unknown = 0;</code>
     */
    Unknown(0, 0),
    /**
     * <code>OutChange = 1;</code>
     */
    OutChange(1, 1),
    /**
     * <code>MoreChange = 5;</code>
     */
    MoreChange(2, 5),
    /**
     * <code>EmptyChange = 9;</code>
     */
    EmptyChange(3, 9),
    /**
     * <code>DoubleOpenWhite = 10;</code>
     */
    DoubleOpenWhite(4, 10),
    /**
     * <code>DoubleOpenRed = 11;</code>
     */
    DoubleOpenRed(5, 11),
    /**
     * <code>DoubleOpenGreen = 12;</code>
     */
    DoubleOpenGreen(6, 12),
    /**
     * <code>MoreOpen = 14;</code>
     */
    MoreOpen(7, 14),
    /**
     * <code>OutOpen = 15;</code>
     */
    OutOpen(8, 15),
    /**
     * <code>EmptyOpen = 18;</code>
     */
    EmptyOpen(9, 18),
    /**
     * <code>DoubleCloseWhite = 20;</code>
     */
    DoubleCloseWhite(10, 20),
    /**
     * <code>DoubleCloseRed = 21;</code>
     */
    DoubleCloseRed(11, 21),
    /**
     * <code>DoubleCloseGreen = 22;</code>
     */
    DoubleCloseGreen(12, 22),
    /**
     * <code>MoreCloseGreen = 25;</code>
     */
    MoreCloseGreen(13, 25),
    /**
     * <code>OutClose = 26;</code>
     */
    OutClose(14, 26),
    /**
     * <code>EmptyCloseRed = 27;</code>
     */
    EmptyCloseRed(15, 27),
    /**
     * Numbers are sparse while indices stay dense at 0..15, so the two diverge after the first two
     * constants. For example, MoreChange is index 2 but number 5, and EmptyCloseRed is index 15
     * but number 27.
     */
    ;

    /**
     * <code>Unknown = 0;</code>
     */
    public static final int Unknown_VALUE = 0;
    /**
     * <code>OutChange = 1;</code>
     */
    public static final int OutChange_VALUE = 1;
    /**
     * <code>MoreChange = 5;</code>
     */
    public static final int MoreChange_VALUE = 5;
    /**
     * <code>EmptyChange = 9;</code>
     */
    public static final int EmptyChange_VALUE = 9;
    /**
     * <code>DoubleOpenWhite = 10;</code>
     */
    public static final int DoubleOpenWhite_VALUE = 10;
    /**
     * <code>DoubleOpenRed = 11;</code>
     */
    public static final int DoubleOpenRed_VALUE = 11;
    /**
     * <code>DoubleOpenGreen = 12;</code>
     */
    public static final int DoubleOpenGreen_VALUE = 12;
    /**
     * <code>MoreOpen = 14;</code>
     */
    public static final int MoreOpen_VALUE = 14;
    /**
     * <code>OutOpen = 15;</code>
     */
    public static final int OutOpen_VALUE = 15;
    /**
     * <code>EmptyOpen = 18;</code>
     */
    public static final int EmptyOpen_VALUE = 18;
    /**
     * <code>DoubleCloseWhite = 20;</code>
     */
    public static final int DoubleCloseWhite_VALUE = 20;
    /**
     * <code>DoubleCloseRed = 21;</code>
     */
    public static final int DoubleCloseRed_VALUE = 21;
    /**
     * <code>DoubleCloseGreen = 22;</code>
     */
    public static final int DoubleCloseGreen_VALUE = 22;
    /**
     * <code>MoreCloseGreen = 25;</code>
     */
    public static final int MoreCloseGreen_VALUE = 25;
    /**
     * <code>OutClose = 26;</code>
     */
    public static final int OutClose_VALUE = 26;
    /**
     * <code>EmptyCloseRed = 27;</code>
     */
    public static final int EmptyCloseRed_VALUE = 27;


    /**
     * Returns the sparse wire number. For example, MoreOpen gives 14 even though it is the eighth
     * constant.
     */
    public final int getNumber() { return value; }

    /**
     * Only the sixteen listed numbers resolve. Gaps such as 2, 13 or 19, and anything above 27,
     * return null. Unlike the other three enums, 0 is a valid value here and maps to Unknown.
     */
    public static TypeFuturesPropertyOut valueOf(int value) {
      switch (value) {
        case 0: return Unknown;
        case 1: return OutChange;
        case 5: return MoreChange;
        case 9: return EmptyChange;
        case 10: return DoubleOpenWhite;
        case 11: return DoubleOpenRed;
        case 12: return DoubleOpenGreen;
        case 14: return MoreOpen;
        case 15: return OutOpen;
        case 18: return EmptyOpen;
        case 20: return DoubleCloseWhite;
        case 21: return DoubleCloseRed;
        case 22: return DoubleCloseGreen;
        case 25: return MoreCloseGreen;
        case 26: return OutClose;
        case 27: return EmptyCloseRed;
        default: return null;
      }
    }

    /**
     * Exposes the sparse number lookup to the runtime.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<TypeFuturesPropertyOut>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Forwards to valueOf(int), so the gaps in the numbering also come back as null.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<TypeFuturesPropertyOut>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TypeFuturesPropertyOut>() {
            public TypeFuturesPropertyOut findValueByNumber(int number) {
              return TypeFuturesPropertyOut.valueOf(number);
            }
          };

    /**
     * The index is needed here, not just preferred. For example, OutClose has number 26, and
     * get(26) on a sixteen-entry list would throw, while its index 14 finds the right entry.
     */
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Position 3 among the file's enum types, the last of the four.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return com.alvelor.quote.TickOuterClass.getDescriptor().getEnumTypes().get(3);
    }

    /**
     * Constants in declaration order, indexed by descriptor position 0..15.
     */
    private static final TypeFuturesPropertyOut[] VALUES = values();

    /**
     * Maps a descriptor value to its constant by index, which works despite the sparse numbers.
     */
    public static TypeFuturesPropertyOut valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum type is refused by identity comparison with this enum's
      // descriptor.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Dense descriptor position, 0..15.
     */
    private final int index;
    /**
     * Sparse wire number, one of the sixteen listed values.
     */
    private final int value;

    private TypeFuturesPropertyOut(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:quote.TypeFuturesPropertyOut)
  }

  /**
   * Protobuf type {@code quote.Tick}
   */
  public static final class Tick extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:quote.Tick)
      TickOrBuilder {
    // Use Tick.newBuilder() to construct.
    private Tick(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Lets the base message take over builder state such as its parent link. The field values
      // themselves are copied in buildPartial.
      super(builder);
      // Takes the builder's unknown fields, so tags the builder kept from parsing are written out
      // again by this message.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block below to make the default instance, which starts with an empty
     * unknown-field set. That block then calls initFields, because this constructor does not.
     */
    private Tick(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * The single shared empty Tick. Builder.mergeFrom compares against it by reference to skip a
     * useless merge.
     */
    private static final Tick defaultInstance;
    /**
     * Returns the shared empty instance: every field at its default and no presence bit set.
     */
    public static Tick getDefaultInstance() {
      return defaultInstance;
    }

    public Tick getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds tags the parser did not recognise, so they survive a parse and re-serialize round
     * trip. Both writeTo and getSerializedSize add them after the known fields.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER. It reads tag after tag until the input ends, storing each
     * known field with its presence bit and collecting every other tag as an unknown field.
     */
    private Tick(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Sets every field to its default first, so any field missing from the input reads as 0, 0.0
      // or the empty string, with its presence bit left clear.
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is (fieldNumber << 3) | wireType. For example, 8 is field 1 as a varint, 33 is
          // field 4 as a fixed 64-bit value (4 << 3 | 1), and 58 is field 7 as a length-delimited
          // value (7 << 3 | 2).
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of input, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Any tag without its own case goes here, including a known field number sent with a
            // different wire type. The default label sits before the numbered cases, but that has
            // no effect, because a Java switch chooses by label, not by order.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                // When parseUnknownField returns false, reading stops, just as it does at end of
                // input.
                done = true;
              }
              break;
            }
            case 8: {
              // Each field owns one bit of bitField0_, from 0x1 for TradingDay up to 0x400 for
              // FuturesDirection. If the same tag repeats, the value is overwritten, so the last
              // occurrence wins.
              bitField0_ |= 0x00000001;
              tradingDay_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              iD_ = input.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              time_ = input.readInt64();
              break;
            }
            case 33: {
              bitField0_ |= 0x00000008;
              // Price arrives as a fixed 8-byte double, which is why its tag ends in wire type 1
              // rather than 0.
              price_ = input.readDouble();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              volume_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              property_ = input.readInt64();
              break;
            }
            case 58: {
              // The string is kept as raw bytes here and decoded only when getTradeType is called,
              // so malformed UTF-8 does not stop the parse.
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              tradeType_ = bs;
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              virtual_ = input.readInt64();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              futuresProperty_ = input.readInt64();
              break;
            }
            case 81: {
              bitField0_ |= 0x00000200;
              // OpenInterestDiff is the second double field, also read as a fixed 8-byte value
              // under tag 81 (10 << 3 | 1).
              openInterestDiff_ = input.readDouble();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              futuresDirection_ = input.readInt64();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so a caller such as
        // Builder.mergeFrom can still use the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped the same way, so callers see one exception type carrying
        // the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message has its unknown fields
        // set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor cached by the outer class. Reaching that field initializes
     * TickOuterClass, so its static block has already run.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.alvelor.quote.TickOuterClass.internal_static_quote_Tick_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the reflective accessors on first use, matching the property names listed in the
      // outer static block to the has and get methods of Tick and the setters of Builder.
      return com.alvelor.quote.TickOuterClass.internal_static_quote_Tick_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.alvelor.quote.TickOuterClass.Tick.class, com.alvelor.quote.TickOuterClass.Tick.Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload below goes through this parser.
     * parsePartialFrom simply runs the parsing constructor.
     */
    public static com.google.protobuf.Parser<Tick> PARSER =
        new com.google.protobuf.AbstractParser<Tick>() {
      public Tick parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Tick(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Tick> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the eleven optional fields: bit n-1 belongs to field number n. A has
     * method tests its bit, while a getter returns the stored value whether or not the bit is set,
     * so an absent field reads as its default.
     */
    private int bitField0_;
    // optional int64 TradingDay = 1;
    public static final int TRADINGDAY_FIELD_NUMBER = 1;
    private long tradingDay_;
    /**
     * <code>optional int64 TradingDay = 1;</code>
     */
    public boolean hasTradingDay() {
      // True only when TradingDay was read from input or set on the builder, even if its value is
      // 0.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int64 TradingDay = 1;</code>
     */
    public long getTradingDay() {
      return tradingDay_;
    }

    // optional int64 ID = 2;
    public static final int ID_FIELD_NUMBER = 2;
    private long iD_;
    /**
     * <code>optional int64 ID = 2;</code>
     */
    public boolean hasID() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int64 ID = 2;</code>
     */
    public long getID() {
      return iD_;
    }

    // optional int64 Time = 3;
    public static final int TIME_FIELD_NUMBER = 3;
    private long time_;
    /**
     * <code>optional int64 Time = 3;</code>
     */
    public boolean hasTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int64 Time = 3;</code>
     */
    public long getTime() {
      return time_;
    }

    // optional double Price = 4;
    public static final int PRICE_FIELD_NUMBER = 4;
    private double price_;
    /**
     * <code>optional double Price = 4;</code>
     */
    public boolean hasPrice() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional double Price = 4;</code>
     */
    public double getPrice() {
      return price_;
    }

    // optional int64 Volume = 5;
    public static final int VOLUME_FIELD_NUMBER = 5;
    private long volume_;
    /**
     * <code>optional int64 Volume = 5;</code>
     */
    public boolean hasVolume() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int64 Volume = 5;</code>
     */
    public long getVolume() {
      return volume_;
    }

    // optional int64 Property = 6;
    public static final int PROPERTY_FIELD_NUMBER = 6;
    private long property_;
    /**
     * <code>optional int64 Property = 6;</code>
     */
    public boolean hasProperty() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 Property = 6;</code>
     */
    public long getProperty() {
      return property_;
    }

    // optional string TradeType = 7;
    public static final int TRADETYPE_FIELD_NUMBER = 7;
    /**
     * Holds either a String or a ByteString. The two getters below convert between the forms and
     * store whichever form they last produced.
     */
    private java.lang.Object tradeType_;
    /**
     * <code>optional string TradeType = 7;</code>
     */
    public boolean hasTradeType() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string TradeType = 7;</code>
     */
    public java.lang.String getTradeType() {
      // Copies the field into a local once, so the type check and the cast see the same object.
      java.lang.Object ref = tradeType_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        // For invalid UTF-8, decoding gives replacement characters and the String is not cached.
        // The raw bytes therefore stay in place for serialization, and each later call decodes
        // again.
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          tradeType_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string TradeType = 7;</code>
     */
    public com.google.protobuf.ByteString
        getTradeTypeBytes() {
      java.lang.Object ref = tradeType_;
      if (ref instanceof java.lang.String) {
        // Encodes the String once and replaces the field with the bytes. The next getTradeType
        // call decodes again and caches the String, so the field can switch forms back and forth.
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        tradeType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int64 virtual = 8;
    public static final int VIRTUAL_FIELD_NUMBER = 8;
    private long virtual_;
    /**
     * <code>optional int64 virtual = 8;</code>
     */
    public boolean hasVirtual() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional int64 virtual = 8;</code>
     */
    public long getVirtual() {
      return virtual_;
    }

    // optional int64 FuturesProperty = 9;
    public static final int FUTURESPROPERTY_FIELD_NUMBER = 9;
    private long futuresProperty_;
    /**
     * <code>optional int64 FuturesProperty = 9;</code>
     */
    public boolean hasFuturesProperty() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional int64 FuturesProperty = 9;</code>
     */
    public long getFuturesProperty() {
      return futuresProperty_;
    }

    // optional double OpenInterestDiff = 10;
    public static final int OPENINTERESTDIFF_FIELD_NUMBER = 10;
    private double openInterestDiff_;
    /**
     * <code>optional double OpenInterestDiff = 10;</code>
     */
    public boolean hasOpenInterestDiff() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional double OpenInterestDiff = 10;</code>
     */
    public double getOpenInterestDiff() {
      return openInterestDiff_;
    }

    // optional int64 FuturesDirection = 11;
    public static final int FUTURESDIRECTION_FIELD_NUMBER = 11;
    private long futuresDirection_;
    /**
     * <code>optional int64 FuturesDirection = 11;</code>
     */
    public boolean hasFuturesDirection() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int64 FuturesDirection = 11;</code>
     */
    public long getFuturesDirection() {
      return futuresDirection_;
    }

    /**
     * Sets the defaults used both for a parse and for the default instance. TradeType starts as a
     * String, so the first getTradeType call needs no decoding.
     */
    private void initFields() {
      tradingDay_ = 0L;
      iD_ = 0L;
      time_ = 0L;
      price_ = 0D;
      volume_ = 0L;
      property_ = 0L;
      tradeType_ = "";
      virtual_ = 0L;
      futuresProperty_ = 0L;
      openInterestDiff_ = 0D;
      futuresDirection_ = 0L;
    }
    /**
     * Cached answer for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Tick has no required fields, so the first call stores 1 and every later call returns true
     * from the cache. The branch for 0 is never taken.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the total size before any bytes are written. The result is not used
      // here, but later size queries are then answered from the cache.
      getSerializedSize();
      // Fields are written in ascending field number, each only when its presence bit is set. A
      // value explicitly set to 0 is still written, while an unset field is left out.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, tradingDay_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, iD_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, time_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeDouble(4, price_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, volume_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, property_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Writes the byte form, which also caches it in tradeType_, so a String is encoded to
        // UTF-8 at most once until it is read back as a String.
        output.writeBytes(7, getTradeTypeBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt64(8, virtual_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt64(9, futuresProperty_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeDouble(10, openInterestDiff_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt64(11, futuresDirection_);
      }
      // Unknown fields kept from parsing go last, after the known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed. Caching works because no method of Tick changes its
     * fields after construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each int64 costs one tag byte plus its varint length. For example, a TradingDay of 300
      // takes 2 varint bytes, so 3 in all, while any negative int64 takes 10 varint bytes, so 11
      // in all.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, tradingDay_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, iD_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, time_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // A double always costs 9 bytes here: 1 tag byte plus 8 fixed bytes, whatever the value.
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(4, price_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(5, volume_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, property_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // A bytes field costs tag, length varint and the data. For example, a three-byte TradeType
        // costs 1 + 1 + 3 = 5 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getTradeTypeBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(8, virtual_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(9, futuresProperty_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(10, openInterestDiff_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(11, futuresDirection_);
      }
      // Adds the unknown fields, which writeTo also emits, so the computed size matches the bytes
      // actually written.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the base class's writeReplace rather than writing these
     * fields directly.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload only forwards to PARSER. The overloads without a registry pass none.
     * Malformed input throws InvalidProtocolBufferException, with the partial message attached to
     * it.
     */
    public static com.alvelor.quote.TickOuterClass.Tick parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.alvelor.quote.TickOuterClass.Tick parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.alvelor.quote.TickOuterClass.Tick parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.alvelor.quote.TickOuterClass.Tick parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.alvelor.quote.TickOuterClass.Tick parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.alvelor.quote.TickOuterClass.Tick parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes as one Tick, so several
     * messages can follow one another on the same stream. It returns null if the stream is already
     * at its end.
     */
    public static com.alvelor.quote.TickOuterClass.Tick parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.alvelor.quote.TickOuterClass.Tick parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.alvelor.quote.TickOuterClass.Tick parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.alvelor.quote.TickOuterClass.Tick parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Every builder starts empty, with no presence bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype, so only the fields set in the
     * prototype are copied, along with its unknown fields.
     */
    public static Builder newBuilder(com.alvelor.quote.TickOuterClass.Tick prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Gives a builder preloaded with this message's set fields. Changes to it never affect this
     * Tick.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when a Tick sits inside a parent message's builder. The parent link lets onChanged tell
     * the parent about edits.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code quote.Tick}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:quote.Tick)
        com.alvelor.quote.TickOuterClass.TickOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.alvelor.quote.TickOuterClass.internal_static_quote_Tick_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.alvelor.quote.TickOuterClass.internal_static_quote_Tick_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.alvelor.quote.TickOuterClass.Tick.class, com.alvelor.quote.TickOuterClass.Tick.Builder.class);
      }

      // Construct using com.alvelor.quote.TickOuterClass.Tick.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The body is empty because Tick has no message-typed fields that would need nested
       * builders.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every value to its default and clears its presence bit, so a cleared builder builds
       * a Tick whose content matches the default instance.
       */
      public Builder clear() {
        super.clear();
        tradingDay_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        iD_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        time_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        price_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        volume_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        property_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        tradeType_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        virtual_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        futuresProperty_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        openInterestDiff_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000200);
        futuresDirection_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }

      /**
       * Copies through buildPartial into a fresh builder. The two builders then change
       * independently. tradeType_ may be shared between them, but it holds a String or a
       * ByteString, neither of which can be changed.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.alvelor.quote.TickOuterClass.internal_static_quote_Tick_descriptor;
      }

      public com.alvelor.quote.TickOuterClass.Tick getDefaultInstanceForType() {
        return com.alvelor.quote.TickOuterClass.Tick.getDefaultInstance();
      }

      /**
       * Since isInitialized is always true for Tick, this never throws and gives the same result
       * as buildPartial.
       */
      public com.alvelor.quote.TickOuterClass.Tick build() {
        com.alvelor.quote.TickOuterClass.Tick result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value regardless of presence, but carries over only the presence bits that
       * are set. An unset field therefore keeps its default value and still reads as absent in the
       * result.
       */
      public com.alvelor.quote.TickOuterClass.Tick buildPartial() {
        com.alvelor.quote.TickOuterClass.Tick result = new com.alvelor.quote.TickOuterClass.Tick(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.tradingDay_ = tradingDay_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.iD_ = iD_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.time_ = time_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.price_ = price_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.volume_ = volume_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.property_ = property_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.tradeType_ = tradeType_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.virtual_ = virtual_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.futuresProperty_ = futuresProperty_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.openInterestDiff_ = openInterestDiff_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.futuresDirection_ = futuresDirection_;
        // The result's presence bits are assigned once, after all the values are in place.
        result.bitField0_ = to_bitField0_;
        // Tells the builder base class that a message was built. The builder remains usable
        // afterwards.
        onBuilt();
        return result;
      }

      /**
       * A message of another type is merged reflectively by the base class, field by field through
       * descriptors.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.alvelor.quote.TickOuterClass.Tick) {
          return mergeFrom((com.alvelor.quote.TickOuterClass.Tick)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.alvelor.quote.TickOuterClass.Tick other) {
        // Merging the default instance would change nothing, because none of its bits are set, so
        // it returns at once.
        if (other == com.alvelor.quote.TickOuterClass.Tick.getDefaultInstance()) return this;
        // Only fields set in other overwrite this builder's values. For example, merging
        // {Price=2.5} into {Price=1.0, Volume=7} gives {Price=2.5, Volume=7}.
        if (other.hasTradingDay()) {
          setTradingDay(other.getTradingDay());
        }
        if (other.hasID()) {
          setID(other.getID());
        }
        if (other.hasTime()) {
          setTime(other.getTime());
        }
        if (other.hasPrice()) {
          setPrice(other.getPrice());
        }
        if (other.hasVolume()) {
          setVolume(other.getVolume());
        }
        if (other.hasProperty()) {
          setProperty(other.getProperty());
        }
        if (other.hasTradeType()) {
          // Copies the raw holder, String or ByteString, without decoding it, so invalid UTF-8
          // bytes pass through unchanged.
          bitField0_ |= 0x00000040;
          tradeType_ = other.tradeType_;
          onChanged();
        }
        if (other.hasVirtual()) {
          setVirtual(other.getVirtual());
        }
        if (other.hasFuturesProperty()) {
          setFuturesProperty(other.getFuturesProperty());
        }
        if (other.hasOpenInterestDiff()) {
          setOpenInterestDiff(other.getOpenInterestDiff());
        }
        if (other.hasFuturesDirection()) {
          setFuturesDirection(other.getFuturesDirection());
        }
        // Unknown fields from other are added to this builder's own unknown fields, not swapped in
        // for them.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Always true, since no field of Tick is required.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one Tick from the stream and merges it into this builder, so fields already set
       * here survive unless the input sets them again.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.alvelor.quote.TickOuterClass.Tick parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error, the partly read message is taken from the exception. The finally
          // block merges it before the exception propagates, so fields read before the error still
          // reach this builder.
          parsedMessage = (com.alvelor.quote.TickOuterClass.Tick) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as in Tick: bit n-1 marks field number n as set on this builder.
       */
      private int bitField0_;

      // optional int64 TradingDay = 1;
      private long tradingDay_ ;
      /**
       * <code>optional int64 TradingDay = 1;</code>
       */
      public boolean hasTradingDay() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int64 TradingDay = 1;</code>
       */
      public long getTradingDay() {
        return tradingDay_;
      }
      /**
       * <code>optional int64 TradingDay = 1;</code>
       */
      public Builder setTradingDay(long value) {
        // Setting a value always marks the field present, even when it equals the default 0.
        bitField0_ |= 0x00000001;
        tradingDay_ = value;
        // Notifies a parent builder, if there is one, that this builder changed.
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 TradingDay = 1;</code>
       */
      public Builder clearTradingDay() {
        // Clears the presence bit first, then restores the default, so the field is left out of
        // the next build.
        bitField0_ = (bitField0_ & ~0x00000001);
        tradingDay_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 ID = 2;
      private long iD_ ;
      /**
       * <code>optional int64 ID = 2;</code>
       */
      public boolean hasID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int64 ID = 2;</code>
       */
      public long getID() {
        return iD_;
      }
      /**
       * <code>optional int64 ID = 2;</code>
       */
      public Builder setID(long value) {
        bitField0_ |= 0x00000002;
        iD_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 ID = 2;</code>
       */
      public Builder clearID() {
        bitField0_ = (bitField0_ & ~0x00000002);
        iD_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 Time = 3;
      private long time_ ;
      /**
       * <code>optional int64 Time = 3;</code>
       */
      public boolean hasTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int64 Time = 3;</code>
       */
      public long getTime() {
        return time_;
      }
      /**
       * <code>optional int64 Time = 3;</code>
       */
      public Builder setTime(long value) {
        // Time is stored as given. This builder applies no range or unit check.
        bitField0_ |= 0x00000004;
        time_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Time = 3;</code>
       */
      public Builder clearTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        time_ = 0L;
        onChanged();
        return this;
      }

      // optional double Price = 4;
      private double price_ ;
      /**
       * <code>optional double Price = 4;</code>
       */
      public boolean hasPrice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional double Price = 4;</code>
       */
      public double getPrice() {
        return price_;
      }
      /**
       * <code>optional double Price = 4;</code>
       */
      public Builder setPrice(double value) {
        // Any double is accepted, NaN and infinities included, and is written as its 8 raw bytes.
        bitField0_ |= 0x00000008;
        price_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double Price = 4;</code>
       */
      public Builder clearPrice() {
        bitField0_ = (bitField0_ & ~0x00000008);
        price_ = 0D;
        onChanged();
        return this;
      }

      // optional int64 Volume = 5;
      private long volume_ ;
      /**
       * <code>optional int64 Volume = 5;</code>
       */
      public boolean hasVolume() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int64 Volume = 5;</code>
       */
      public long getVolume() {
        return volume_;
      }
      /**
       * <code>optional int64 Volume = 5;</code>
       */
      public Builder setVolume(long value) {
        bitField0_ |= 0x00000010;
        volume_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Volume = 5;</code>
       */
      public Builder clearVolume() {
        bitField0_ = (bitField0_ & ~0x00000010);
        volume_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 Property = 6;
      private long property_ ;
      /**
       * <code>optional int64 Property = 6;</code>
       */
      public boolean hasProperty() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 Property = 6;</code>
       */
      public long getProperty() {
        return property_;
      }
      /**
       * <code>optional int64 Property = 6;</code>
       */
      public Builder setProperty(long value) {
        bitField0_ |= 0x00000020;
        property_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Property = 6;</code>
       */
      public Builder clearProperty() {
        bitField0_ = (bitField0_ & ~0x00000020);
        property_ = 0L;
        onChanged();
        return this;
      }

      // optional string TradeType = 7;
      private java.lang.Object tradeType_ = "";
      /**
       * <code>optional string TradeType = 7;</code>
       */
      public boolean hasTradeType() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string TradeType = 7;</code>
       */
      public java.lang.String getTradeType() {
        // Same lazy decoding as Tick.getTradeType: the String is cached only when the bytes are
        // valid UTF-8.
        java.lang.Object ref = tradeType_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            tradeType_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string TradeType = 7;</code>
       */
      public com.google.protobuf.ByteString
          getTradeTypeBytes() {
        // Encodes a stored String to bytes once and keeps the bytes in place of the String.
        java.lang.Object ref = tradeType_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          tradeType_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string TradeType = 7;</code>
       */
      public Builder setTradeType(
          java.lang.String value) {
        // A null is rejected before the presence bit is touched, so a failed call leaves the
        // builder unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        tradeType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string TradeType = 7;</code>
       */
      public Builder clearTradeType() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Restores the default instance's value, the empty String set by initFields, while leaving
        // the field marked absent.
        tradeType_ = getDefaultInstance().getTradeType();
        onChanged();
        return this;
      }
      /**
       * <code>optional string TradeType = 7;</code>
       */
      public Builder setTradeTypeBytes(
          com.google.protobuf.ByteString value) {
        // The bytes are stored as given, without a UTF-8 check. Invalid sequences show up only
        // later, as replacement characters from getTradeType.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        tradeType_ = value;
        onChanged();
        return this;
      }

      // optional int64 virtual = 8;
      private long virtual_ ;
      /**
       * <code>optional int64 virtual = 8;</code>
       */
      public boolean hasVirtual() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int64 virtual = 8;</code>
       */
      public long getVirtual() {
        return virtual_;
      }
      /**
       * <code>optional int64 virtual = 8;</code>
       */
      public Builder setVirtual(long value) {
        bitField0_ |= 0x00000080;
        virtual_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 virtual = 8;</code>
       */
      public Builder clearVirtual() {
        bitField0_ = (bitField0_ & ~0x00000080);
        virtual_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 FuturesProperty = 9;
      private long futuresProperty_ ;
      /**
       * <code>optional int64 FuturesProperty = 9;</code>
       */
      public boolean hasFuturesProperty() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional int64 FuturesProperty = 9;</code>
       */
      public long getFuturesProperty() {
        return futuresProperty_;
      }
      /**
       * <code>optional int64 FuturesProperty = 9;</code>
       */
      public Builder setFuturesProperty(long value) {
        bitField0_ |= 0x00000100;
        futuresProperty_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 FuturesProperty = 9;</code>
       */
      public Builder clearFuturesProperty() {
        bitField0_ = (bitField0_ & ~0x00000100);
        futuresProperty_ = 0L;
        onChanged();
        return this;
      }

      // optional double OpenInterestDiff = 10;
      private double openInterestDiff_ ;
      /**
       * <code>optional double OpenInterestDiff = 10;</code>
       */
      public boolean hasOpenInterestDiff() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional double OpenInterestDiff = 10;</code>
       */
      public double getOpenInterestDiff() {
        return openInterestDiff_;
      }
      /**
       * <code>optional double OpenInterestDiff = 10;</code>
       */
      public Builder setOpenInterestDiff(double value) {
        // Marks OpenInterestDiff present even for 0.0, so it is written on serialization.
        bitField0_ |= 0x00000200;
        openInterestDiff_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double OpenInterestDiff = 10;</code>
       */
      public Builder clearOpenInterestDiff() {
        bitField0_ = (bitField0_ & ~0x00000200);
        openInterestDiff_ = 0D;
        onChanged();
        return this;
      }

      // optional int64 FuturesDirection = 11;
      private long futuresDirection_ ;
      /**
       * <code>optional int64 FuturesDirection = 11;</code>
       */
      public boolean hasFuturesDirection() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional int64 FuturesDirection = 11;</code>
       */
      public long getFuturesDirection() {
        return futuresDirection_;
      }
      /**
       * <code>optional int64 FuturesDirection = 11;</code>
       */
      public Builder setFuturesDirection(long value) {
        // The value is stored as a plain long. Nothing here limits it to the numbers of
        // TypeFuturesDirection.
        bitField0_ |= 0x00000400;
        futuresDirection_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 FuturesDirection = 11;</code>
       */
      public Builder clearFuturesDirection() {
        bitField0_ = (bitField0_ & ~0x00000400);
        futuresDirection_ = 0L;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:quote.Tick)
    }

    static {
      // The default instance is made once, when Tick is initialized. initFields is called
      // explicitly, because the boolean constructor skips it.
      defaultInstance = new Tick(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:quote.Tick)
  }

  /**
   * Read-only view implemented by both Tick and its Builder, so code that only reads fields can
   * accept either.
   */
  public interface TickOrBuilder extends
      // @@protoc_insertion_point(interface_extends:quote.Tick)
      com.google.protobuf.MessageOrBuilder {

    // optional int64 TradingDay = 1;
    /**
     * <code>optional int64 TradingDay = 1;</code>
     */
    boolean hasTradingDay();
    /**
     * <code>optional int64 TradingDay = 1;</code>
     */
    long getTradingDay();

    // optional int64 ID = 2;
    /**
     * <code>optional int64 ID = 2;</code>
     */
    boolean hasID();
    /**
     * <code>optional int64 ID = 2;</code>
     */
    long getID();

    // optional int64 Time = 3;
    /**
     * <code>optional int64 Time = 3;</code>
     */
    boolean hasTime();
    /**
     * <code>optional int64 Time = 3;</code>
     */
    long getTime();

    // optional double Price = 4;
    /**
     * <code>optional double Price = 4;</code>
     */
    boolean hasPrice();
    /**
     * <code>optional double Price = 4;</code>
     */
    double getPrice();

    // optional int64 Volume = 5;
    /**
     * <code>optional int64 Volume = 5;</code>
     */
    boolean hasVolume();
    /**
     * <code>optional int64 Volume = 5;</code>
     */
    long getVolume();

    // optional int64 Property = 6;
    /**
     * <code>optional int64 Property = 6;</code>
     */
    boolean hasProperty();
    /**
     * <code>optional int64 Property = 6;</code>
     */
    long getProperty();

    // optional string TradeType = 7;
    /**
     * <code>optional string TradeType = 7;</code>
     */
    boolean hasTradeType();
    /**
     * <code>optional string TradeType = 7;</code>
     */
    java.lang.String getTradeType();
    /**
     * <code>optional string TradeType = 7;</code>
     */
    com.google.protobuf.ByteString
        getTradeTypeBytes();

    // optional int64 virtual = 8;
    /**
     * <code>optional int64 virtual = 8;</code>
     */
    boolean hasVirtual();
    /**
     * <code>optional int64 virtual = 8;</code>
     */
    long getVirtual();

    // optional int64 FuturesProperty = 9;
    /**
     * <code>optional int64 FuturesProperty = 9;</code>
     */
    boolean hasFuturesProperty();
    /**
     * <code>optional int64 FuturesProperty = 9;</code>
     */
    long getFuturesProperty();

    // optional double OpenInterestDiff = 10;
    /**
     * <code>optional double OpenInterestDiff = 10;</code>
     */
    boolean hasOpenInterestDiff();
    /**
     * <code>optional double OpenInterestDiff = 10;</code>
     */
    double getOpenInterestDiff();

    // optional int64 FuturesDirection = 11;
    /**
     * <code>optional int64 FuturesDirection = 11;</code>
     */
    boolean hasFuturesDirection();
    /**
     * <code>optional int64 FuturesDirection = 11;</code>
     */
    long getFuturesDirection();
  }
  /**
   * Descriptor for Tick, assigned once in the static block below and read by Tick and Builder for
   * reflection.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_quote_Tick_descriptor;
  /**
   * Binds reflective access to Tick's methods. Its accessors are set up on first use through
   * ensureFieldAccessorsInitialized.
   */
  private static 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_quote_Tick_fieldAccessorTable;

  /**
   * Root descriptor for the whole schema. The enums and Tick find their own descriptors through it
   * by position.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the schema, split across string literals. It is the single source
    // for every enum and message descriptor read by position in this class.
    java.lang.String[] descriptorData = {
      "\n\020quote/tick.proto\022\005quote\"\326\001\n\004Tick\022\022\n\nT" +
      "radingDay\030\001 \001(\003\022\n\n\002ID\030\002 \001(\003\022\014\n\004Time\030\003 \001" +
      "(\003\022\r\n\005Price\030\004 \001(\001\022\016\n\006Volume\030\005 \001(\003\022\020\n\010Pro" +
      "perty\030\006 \001(\003\022\021\n\tTradeType\030\007 \001(\t\022\017\n\007virtua" +
      "l\030\010 \001(\003\022\027\n\017FuturesProperty\030\t \001(\003\022\030\n\020Open" +
      "InterestDiff\030\n \001(\001\022\030\n\020FuturesDirection\030\013" +
      " \001(\003*D\n\022TypeOrderDirection\022\014\n\010Order_In\020\001" +
      "\022\r\n\tOrder_Out\020\002\022\021\n\rOrder_Neutral\020\003*a\n\023Ty" +
      "peFuturesProperty\022\016\n\nOpenDouble\020\001\022\010\n\004Ope" +
      "n\020\002\022\n\n\006Change\020\003\022\t\n\005Close\020\004\022\017\n\013CloseDouble" +
      "\020\005\022\010\n\004None\020\006*6\n\024TypeFuturesDirection\022\006\n\002Up" +
      "\020\001\022\010\n\004Down\020\002\022\014\n\010NoChange\020\003*\261\002\n\026TypeFutur" +
      "esPropertyOut\022\013\n\007Unknown\020\000\022\r\n\tOutChange\020\001" +
      "\022\016\n\nMoreChange\020\005\022\017\n\013EmptyChange\020\t\022\023\n\017Dou" +
      "bleOpenWhite\020\n\022\021\n\rDoubleOpenRed\020\013\022\023\n\017Dou" +
      "bleOpenGreen\020\014\022\014\n\010MoreOpen\020\016\022\013\n\007OutOpen\020\017" +
      "\022\r\n\tEmptyOpen\020\022\022\024\n\020DoubleCloseWhite\020\024\022\022\n" +
      "\016DoubleCloseRed\020\025\022\024\n\020DoubleCloseGreen\020\026\022\022" +
      "\n\016MoreCloseGreen\020\031\022\014\n\010OutClose\020\032\022\021\n\rEmpty" +
      "CloseRed\020\033B\017\n\rcom.yry.quote"
    };
    // Receives the built root descriptor and stores it in the static field. Returning null means
    // no extension registry is supplied.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Builds the file descriptor from the data with no dependencies (the empty array) and passes
    // it to the assigner. This must run before the lines below read getDescriptor().
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // Tick is message type 0 in the root descriptor. Enum types are read through getEnumTypes
    // instead.
    internal_static_quote_Tick_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // These are property names, not field names: each name has has, get or set put in front of it
    // to find a method. So 'Virtual' resolves to hasVirtual and getVirtual even though the field
    // is spelled 'virtual'. The order must match the descriptor's field order, field 1 first.
    internal_static_quote_Tick_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_quote_Tick_descriptor,
        new java.lang.String[] { "TradingDay", "ID", "Time", "Price", "Volume", "Property", "TradeType", "Virtual", "FuturesProperty", "OpenInterestDiff", "FuturesDirection", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
