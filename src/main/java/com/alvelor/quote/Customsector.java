/*
 * Four protobuf message types for the quote package. CustomSectorListMem is a pair of optional
 * strings. SectorPoolMem holds seven optional fields: four strings, two doubles and one 64-bit
 * integer. ConstituentStock is another pair of strings. SectorInfo adds an int32 and a repeated
 * list of ConstituentStock. Each type is an immutable message that its PARSER builds by walking
 * wire tags into private fields and a presence bit mask, and that writeTo serializes in
 * field-number order followed by unknown fields. Each type also has a mutable Builder that sets
 * fields, merges other messages or streams, and copies its state into a new message in
 * buildPartial. The static block at the end parses the embedded file descriptor and fills the
 * per-type descriptors and reflection tables that getDescriptor and internalGetFieldAccessorTable
 * return.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class only: the private constructor blocks instances, and all real content is the nested
 * message types plus the static descriptor state filled at the bottom of the class.
 */
public final class Customsector {
  private Customsector() {}
  /**
   * The body is empty, so calling this leaves the given registry exactly as it was; no extension
   * is added for any message type here.
   */
  public static void registerAllExtensions(
	      ExtensionRegistry registry) {
	  }
  /**
   * Read-only view shared by CustomSectorListMem and its Builder, so code that only reads
   * SectorCode and SectorName can accept either one. Each string field has a presence check, a
   * decoded String getter and a raw UTF-8 ByteString getter.
   */
  public interface CustomSectorListMemOrBuilder
      extends MessageOrBuilder {
    
    // optional string SectorCode = 1;
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    boolean hasSectorCode();
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    String getSectorCode();
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    ByteString
        getSectorCodeBytes();
    
    // optional string SectorName = 2;
    /**
     * <code>optional string SectorName = 2;</code>
     */
    boolean hasSectorName();
    /**
     * <code>optional string SectorName = 2;</code>
     */
    String getSectorName();
    /**
     * <code>optional string SectorName = 2;</code>
     */
    ByteString
        getSectorNameBytes();
  }
  /**
   * Protobuf type {@code quote.CustomSectorListMem}
   */
  public static final class CustomSectorListMem extends
      GeneratedMessage
      implements CustomSectorListMemOrBuilder {
    // Use CustomSectorListMem.newBuilder() to construct.
    private CustomSectorListMem(GeneratedMessage.Builder<?> builder) {
      // Used only by Builder.buildPartial, which assigns the field values and presence mask after
      // this returns; only the builder's unknown fields are taken here.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Creates the shared default instance without touching fields; they stay null until the
     * class's static block calls initFields, and unknown fields start as the empty set.
     */
    private CustomSectorListMem(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Single all-defaults instance returned by both default getters; Builder.mergeFrom compares
     * against it by identity to skip a merge that could change nothing.
     */
    private static final CustomSectorListMem defaultInstance;
    public static CustomSectorListMem getDefaultInstance() {
      return defaultInstance;
    }
    
    public CustomSectorListMem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Tags read from the wire that this type has no case for, including a known field number sent
     * with an unexpected wire type; writeTo emits them again after the known fields.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER. It starts from defaults, then reads tags until the input
     * ends or a group closes, storing each known field and setting its presence bit; any other tag
     * goes into unknownFields. A tag is (fieldNumber << 3) | wireType, so field 1 length-delimited
     * is 10 and field 2 is 18, while field 1 arriving as a varint (tag 8) is kept as unknown.
     */
    private CustomSectorListMem(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first so a field missing from the input reads as an empty string instead
      // of null.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag yields 0 when the input or the current length limit is exhausted.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means there is nothing more to read, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Java selects a case by its label, not its position, so this default runs only for
            // tags other than 0, 10 and 18. parseUnknownField returns false on an end-group tag,
            // which also ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Kept as raw bytes; UTF-8 decoding waits until getSectorCode, so malformed text
              // does not stop parsing.
              sectorCode_ = input.readBytes();
              // Bit 0x1 records that SectorCode appeared even when its value is empty, so
              // hasSectorCode and writeTo both see it. If the tag repeats, the later value
              // replaces the earlier one.
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              sectorName_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets Builder.mergeFrom keep every field read before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped so callers handle one exception type, which still carries
        // the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the partial message handed out with an exception also
        // has its unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Reads the descriptor that the outer static block looked up by index; touching the outer
     * class's static fields triggers that block if it has not yet run.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Customsector.internal_static_quote_CustomSectorListMem_descriptor;
    }
    
    /**
     * Reflection support: on first use it binds the outer table's field names to this class's and
     * Builder's accessor methods, so descriptor-based calls such as getField can reach SectorCode
     * and SectorName.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Customsector.internal_static_quote_CustomSectorListMem_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
            CustomSectorListMem.class, Builder.class);
    }
    
    /**
     * Every static parseFrom, parseDelimitedFrom and Builder.mergeFrom(CodedInputStream) goes
     * through this parser; parsePartialFrom only runs the parsing constructor, and the inherited
     * parseFrom variants add the initialization check on top.
     */
    public static Parser<CustomSectorListMem> PARSER =
        new AbstractParser<CustomSectorListMem>() {
      @Override
      public CustomSectorListMem parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CustomSectorListMem(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<CustomSectorListMem> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence mask: bit 0x1 is SectorCode and 0x2 is SectorName. A string field is written only
     * when its bit is set, so an explicitly set empty string differs on the wire from an absent
     * one.
     */
    private int bitField0_;
    // optional string SectorCode = 1;
    public static final int SECTORCODE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters swap the cached form on demand, so in
     * the usual case a value is decoded or encoded at most once.
     */
    private Object sectorCode_;
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    public boolean hasSectorCode() {
      // Example: with bitField0_ equal to 0x2, 0x2 & 0x1 is 0, so this returns false even though
      // getSectorCode still returns the empty default.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    public String getSectorCode() {
      // If the value is still bytes from parsing, it is decoded. The String replaces the bytes
      // only when they are valid UTF-8, so malformed input keeps its original bytes for writing
      // back and is decoded again on each call.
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
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    public ByteString
        getSectorCodeBytes() {
      // The reverse cache: a String is encoded once and the ByteString stored, and writeTo and
      // getSerializedSize both call this, so repeated serialization reuses the same bytes.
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
    
    // optional string SectorName = 2;
    public static final int SECTORNAME_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString scheme as sectorCode_, with presence bit 0x2.
     */
    private Object sectorName_;
    /**
     * <code>optional string SectorName = 2;</code>
     */
    public boolean hasSectorName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string SectorName = 2;</code>
     */
    public String getSectorName() {
      // Decodes parsed bytes and caches the String only for valid UTF-8; otherwise the bytes stay
      // so writing back reproduces them exactly.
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
    /**
     * <code>optional string SectorName = 2;</code>
     */
    public ByteString
        getSectorNameBytes() {
      // Encodes a String value once and keeps the bytes for later writes and size computations.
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
     * Wire defaults: both strings empty. Called by the parsing constructor before reading and once
     * for the default instance.
     */
    private void initFields() {
      sectorCode_ = "";
      sectorName_ = "";
    }
    /**
     * Tri-state cache: -1 not checked yet, 1 initialized, 0 not. With no required fields the check
     * below always ends at 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes set fields in field-number order, each as tag, length and UTF-8 bytes, then the
     * unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The return value is ignored; the call fills the size memo before output starts.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getSectorCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getSectorNameBytes());
      }
      // Unknown fields go last, so tags this type does not know survive a parse and write, though
      // they move after the known fields.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed; field values are fixed once the message exists, so
     * one computation serves every later call.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: SectorCode "AB" alone costs 1 tag byte + 1 length byte + 2 data bytes = 4. Adding
      // SectorName "XYZ" adds 1 + 1 + 3 = 5, for 9 before unknown fields.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getSectorCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getSectorNameBytes());
      }
      // Unknown fields are counted too, matching what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass's replacement object rather than these
     * private fields, so the Object/String caching here never reaches an ObjectOutputStream.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Static entry points that all delegate to PARSER. The plain forms treat the whole input as
     * one message; they throw if the bytes are malformed.
     */
    public static CustomSectorListMem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CustomSectorListMem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CustomSectorListMem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CustomSectorListMem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CustomSectorListMem parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static CustomSectorListMem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length prefix and then parse exactly that many
     * bytes, so several messages can be read in turn from one stream.
     */
    public static CustomSectorListMem parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CustomSectorListMem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CustomSectorListMem parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static CustomSectorListMem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * A new builder starts with every field at its default and no presence bit set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies into the new builder only the fields the prototype marks present, plus its unknown
     * fields.
     */
    public static Builder newBuilder(CustomSectorListMem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The returned builder is independent: editing it leaves this message unchanged.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder linked to a parent builder, used when this message is edited as a nested field so
     * that changes reach the parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code quote.CustomSectorListMem}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CustomSectorListMemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor the message class returns, so reflection treats message and builder
        // alike.
        return Customsector.internal_static_quote_CustomSectorListMem_descriptor;
      }
      
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the same accessor table as the message, here with the Builder's setters available.
        return Customsector.internal_static_quote_CustomSectorListMem_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
              CustomSectorListMem.class, Builder.class);
      }
      
      // Construct using com.alvelor.quote.Customsector.CustomSectorListMem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets both strings to empty and drops their presence bits; super.clear resets the unknown
       * fields.
       */
      @Override
      public Builder clear() {
        super.clear();
        sectorCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        sectorName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      /**
       * Snapshots the current state into a message and merges it into a fresh builder, so later
       * edits to either builder stay apart.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Customsector.internal_static_quote_CustomSectorListMem_descriptor;
      }
      
      @Override
      public CustomSectorListMem getDefaultInstanceForType() {
        return CustomSectorListMem.getDefaultInstance();
      }
      
      /**
       * isInitialized always returns true for this type, so the check never throws and the result
       * equals buildPartial.
       */
      @Override
      public CustomSectorListMem build() {
        CustomSectorListMem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Creates the message, then copies values and presence bits into it. The string objects are
       * shared rather than copied; both String and ByteString are immutable.
       */
      @Override
      public CustomSectorListMem buildPartial() {
        CustomSectorListMem result = new CustomSectorListMem(this);
        // Only bits set in the builder reach to_bitField0_; the value is copied either way, so an
        // absent field carries its default.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sectorCode_ = sectorCode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.sectorName_ = sectorName_;
        result.bitField0_ = to_bitField0_;
        // Library hook that records that the builder has produced a message.
        onBuilt();
        return result;
      }
      
      /**
       * A message of this same type takes the typed path below; any other Message is merged field
       * by field through descriptors by the superclass.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof CustomSectorListMem) {
          return mergeFrom((CustomSectorListMem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Overwrites only the fields the other message marks present; absent fields leave this
       * builder's values alone. The identity check skips the default instance, which has no fields
       * set.
       */
      public Builder mergeFrom(CustomSectorListMem other) {
        if (other == CustomSectorListMem.getDefaultInstance()) return this;
        if (other.hasSectorCode()) {
          bitField0_ |= 0x00000001;
          // Copies the stored object as-is, String or ByteString, so no decoding happens during a
          // merge.
          sectorCode_ = other.sectorCode_;
          onChanged();
        }
        if (other.hasSectorName()) {
          bitField0_ |= 0x00000002;
          sectorName_ = other.sectorName_;
          onChanged();
        }
        // Unknown fields are combined with this builder's, not replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * No field is required, so a builder is always ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parses one whole message and merges it. On a parse error, the partial message attached by
       * the parsing constructor is still merged in the finally block before the exception is
       * rethrown, so the builder keeps fields read before the failure.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CustomSectorListMem parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CustomSectorListMem) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder-side presence mask with the same bit layout as the message; buildPartial copies it
       * bit by bit.
       */
      private int bitField0_;
      
      // optional string SectorCode = 1;
      private Object sectorCode_ = "";
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public boolean hasSectorCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public String getSectorCode() {
        // Mirrors the message getter: parsed bytes are decoded, and the String is cached only if
        // the bytes are valid UTF-8.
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
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public ByteString
          getSectorCodeBytes() {
        // Encodes a String once and keeps the bytes, so a later build shares the encoded form.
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
       * <code>optional string SectorCode = 1;</code>
       */
      public Builder setSectorCode(
          String value) {
        // Null is rejected before any state changes; an empty string is accepted and still marks
        // the field present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        sectorCode_ = value;
        // Notifies a parent builder, if any, that this builder's content changed.
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public Builder clearSectorCode() {
        // Drops the presence bit and restores the default instance's value, the empty string.
        bitField0_ = (bitField0_ & ~0x00000001);
        sectorCode_ = getDefaultInstance().getSectorCode();
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public Builder setSectorCodeBytes(
          ByteString value) {
        // Stores raw bytes without UTF-8 validation; getSectorCode decodes them later and caches
        // the String only when they are valid.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        sectorCode_ = value;
        onChanged();
        return this;
      }
      
      // optional string SectorName = 2;
      private Object sectorName_ = "";
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public boolean hasSectorName() {
        // Bit 0x2 in the builder mask, set by setSectorName, setSectorNameBytes or a merge.
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public String getSectorName() {
        // Decodes bytes on demand, caching the String only for valid UTF-8.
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
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public ByteString
          getSectorNameBytes() {
        // Encodes a stored String once and keeps the ByteString in its place.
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
       * <code>optional string SectorName = 2;</code>
       */
      public Builder setSectorName(
          String value) {
        // Null throws before the presence bit is touched, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        sectorName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public Builder clearSectorName() {
        // Clears bit 0x2 and resets the value to the default instance's empty string.
        bitField0_ = (bitField0_ & ~0x00000002);
        sectorName_ = getDefaultInstance().getSectorName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public Builder setSectorNameBytes(
          ByteString value) {
        // Accepts arbitrary bytes; validity is only checked when the String getter runs.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        sectorName_ = value;
        onChanged();
        return this;
      }
    }
    
    static {
      // Builds the default instance without the parsing path and then applies defaults; this runs
      // when the class initializes, before any getDefaultInstance call can return.
      defaultInstance = new CustomSectorListMem(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view over seven optional fields shared by SectorPoolMem and its Builder; the string
   * fields also expose raw bytes, while the two doubles and the int64 have only a presence check
   * and a value getter.
   */
  public interface SectorPoolMemOrBuilder
      extends MessageOrBuilder {
    
    // optional string InstruId = 1;
    /**
     * <code>optional string InstruId = 1;</code>
     */
    boolean hasInstruId();
    /**
     * <code>optional string InstruId = 1;</code>
     */
    String getInstruId();
    /**
     * <code>optional string InstruId = 1;</code>
     */
    ByteString
        getInstruIdBytes();
    
    // optional string ExchangeId = 2;
    /**
     * <code>optional string ExchangeId = 2;</code>
     */
    boolean hasExchangeId();
    /**
     * <code>optional string ExchangeId = 2;</code>
     */
    String getExchangeId();
    /**
     * <code>optional string ExchangeId = 2;</code>
     */
    ByteString
        getExchangeIdBytes();
    
    // optional string InstName = 3;
    /**
     * <code>optional string InstName = 3;</code>
     */
    boolean hasInstName();
    /**
     * <code>optional string InstName = 3;</code>
     */
    String getInstName();
    /**
     * <code>optional string InstName = 3;</code>
     */
    ByteString
        getInstNameBytes();
    
    // optional double EnterPrice = 4;
    /**
     * <code>optional double EnterPrice = 4;</code>
     */
    boolean hasEnterPrice();
    /**
     * <code>optional double EnterPrice = 4;</code>
     */
    double getEnterPrice();
    
    // optional int64 EnterTime = 5;
    /**
     * <code>optional int64 EnterTime = 5;</code>
     */
    boolean hasEnterTime();
    /**
     * <code>optional int64 EnterTime = 5;</code>
     */
    long getEnterTime();
    
    // optional double PreClose = 6;
    /**
     * <code>optional double PreClose = 6;</code>
     */
    boolean hasPreClose();
    /**
     * <code>optional double PreClose = 6;</code>
     */
    double getPreClose();
    
    // optional string TradeDay = 7;
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    boolean hasTradeDay();
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    String getTradeDay();
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    ByteString
        getTradeDayBytes();
  }
  /**
   * Protobuf type {@code quote.SectorPoolMem}
   */
  public static final class SectorPoolMem extends
      GeneratedMessage
      implements SectorPoolMemOrBuilder {
    // Use SectorPoolMem.newBuilder() to construct.
    private SectorPoolMem(GeneratedMessage.Builder<?> builder) {
      // Used by Builder.buildPartial, which assigns the seven values and the presence mask
      // afterwards; only unknown fields come from the builder here.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Default-instance constructor: fields remain unset until the static block calls initFields.
     */
    private SectorPoolMem(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared all-defaults instance; Builder.mergeFrom skips it by identity.
     */
    private static final SectorPoolMem defaultInstance;
    public static SectorPoolMem getDefaultInstance() {
      return defaultInstance;
    }
    
    public SectorPoolMem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Unrecognised tags kept from parsing and written back after the known fields.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Same reading loop as the other messages, with seven known tags. Numeric tags carry their
     * wire type too: 33 = (4 << 3) | 1 is a fixed 64-bit double, 40 = (5 << 3) | 0 is a varint, 49
     * is the double for field 6, and 58 the length-delimited field 7.
     */
    private SectorPoolMem(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so absent strings read as empty and absent numbers as 0.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Reached only for tags outside the seven known ones and 0; a known field number with
            // a different wire type lands here and is kept as unknown.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Raw bytes; decoded lazily by getInstruId.
              instruId_ = input.readBytes();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              exchangeId_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              instName_ = input.readBytes();
              bitField0_ |= 0x00000004;
              break;
            }
            // Field 4 arrives as eight little-endian bytes, so its size never varies with the
            // value.
            case 33: {
              bitField0_ |= 0x00000008;
              enterPrice_ = input.readDouble();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              // Varint-encoded 64-bit value: small positives take 1 or 2 bytes, any negative value
              // takes 10.
              enterTime_ = input.readInt64();
              break;
            }
            // Tag 49 is field 6 with the fixed 64-bit wire type, read the same way as field 4.
            case 49: {
              bitField0_ |= 0x00000020;
              preClose_ = input.readDouble();
              break;
            }
            case 58: {
              // Field 7 is length-delimited text, stored as bytes until first read.
              tradeDay_ = input.readBytes();
              bitField0_ |= 0x00000040;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the exception so a merging builder can keep what was
        // read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on every exit path so even a partial message has its unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Descriptor for this type, taken at index 1 in the outer static block.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Customsector.internal_static_quote_SectorPoolMem_descriptor;
    }
    
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the seven reflective field names to this class's and Builder's accessors on first
      // use.
      return Customsector.internal_static_quote_SectorPoolMem_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
            SectorPoolMem.class, Builder.class);
    }
    
    /**
     * Shared parser used by every static parse method and by Builder.mergeFrom(CodedInputStream).
     */
    public static Parser<SectorPoolMem> PARSER =
        new AbstractParser<SectorPoolMem>() {
      @Override
      public SectorPoolMem parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SectorPoolMem(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<SectorPoolMem> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence mask: 0x1 InstruId, 0x2 ExchangeId, 0x4 InstName, 0x8 EnterPrice, 0x10 EnterTime,
     * 0x20 PreClose, 0x40 TradeDay. Example: a message with only EnterPrice and TradeDay set has
     * bitField0_ = 0x48.
     */
    private int bitField0_;
    // optional string InstruId = 1;
    public static final int INSTRUID_FIELD_NUMBER = 1;
    /**
     * String or ByteString, swapped by the getters as they are used.
     */
    private Object instruId_;
    /**
     * <code>optional string InstruId = 1;</code>
     */
    public boolean hasInstruId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string InstruId = 1;</code>
     */
    public String getInstruId() {
      // Decodes parsed bytes, caching the String only when they are valid UTF-8 so malformed bytes
      // survive for writing back.
      Object ref = instruId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          instruId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string InstruId = 1;</code>
     */
    public ByteString
        getInstruIdBytes() {
      // Encodes a String value once and stores the bytes for writeTo and getSerializedSize.
      Object ref = instruId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        instruId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string ExchangeId = 2;
    public static final int EXCHANGEID_FIELD_NUMBER = 2;
    /**
     * Same lazy String-or-ByteString storage, presence bit 0x2.
     */
    private Object exchangeId_;
    /**
     * <code>optional string ExchangeId = 2;</code>
     */
    public boolean hasExchangeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string ExchangeId = 2;</code>
     */
    public String getExchangeId() {
      // Decodes on demand; invalid UTF-8 keeps the bytes and is decoded again each call.
      Object ref = exchangeId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          exchangeId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string ExchangeId = 2;</code>
     */
    public ByteString
        getExchangeIdBytes() {
      // Caches the encoded bytes in place of the String.
      Object ref = exchangeId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        exchangeId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string InstName = 3;
    public static final int INSTNAME_FIELD_NUMBER = 3;
    /**
     * Lazy text storage with presence bit 0x4.
     */
    private Object instName_;
    /**
     * <code>optional string InstName = 3;</code>
     */
    public boolean hasInstName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string InstName = 3;</code>
     */
    public String getInstName() {
      // Same decode-and-cache rule as the other string getters.
      Object ref = instName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          instName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string InstName = 3;</code>
     */
    public ByteString
        getInstNameBytes() {
      // Encodes once and keeps the bytes.
      Object ref = instName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        instName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional double EnterPrice = 4;
    public static final int ENTERPRICE_FIELD_NUMBER = 4;
    /**
     * Plain primitive with no lazy conversion; it holds 0 when absent, so hasEnterPrice is the
     * only way to tell a real 0.0 from a missing value.
     */
    private double enterPrice_;
    /**
     * <code>optional double EnterPrice = 4;</code>
     */
    public boolean hasEnterPrice() {
      // Bit 0x8 set only when field 4 was parsed, set or merged.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional double EnterPrice = 4;</code>
     */
    public double getEnterPrice() {
      return enterPrice_;
    }
    
    // optional int64 EnterTime = 5;
    public static final int ENTERTIME_FIELD_NUMBER = 5;
    /**
     * 64-bit value read as a varint; 0 when absent, so hasEnterTime separates an explicit 0 from a
     * missing one.
     */
    private long enterTime_;
    /**
     * <code>optional int64 EnterTime = 5;</code>
     */
    public boolean hasEnterTime() {
      // Bit 0x10 marks field 5 as present.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int64 EnterTime = 5;</code>
     */
    public long getEnterTime() {
      return enterTime_;
    }
    
    // optional double PreClose = 6;
    public static final int PRECLOSE_FIELD_NUMBER = 6;
    /**
     * Second double field, field 6, stored like enterPrice_ with presence bit 0x20.
     */
    private double preClose_;
    /**
     * <code>optional double PreClose = 6;</code>
     */
    public boolean hasPreClose() {
      // Bit 0x20 marks field 6 as present.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional double PreClose = 6;</code>
     */
    public double getPreClose() {
      return preClose_;
    }
    
    // optional string TradeDay = 7;
    public static final int TRADEDAY_FIELD_NUMBER = 7;
    /**
     * Lazy text storage for field 7, presence bit 0x40.
     */
    private Object tradeDay_;
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    public boolean hasTradeDay() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    public String getTradeDay() {
      // Decodes parsed bytes; caches the String only for valid UTF-8.
      Object ref = tradeDay_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          tradeDay_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    public ByteString
        getTradeDayBytes() {
      // Encodes once and stores the bytes.
      Object ref = tradeDay_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        tradeDay_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * Wire defaults: empty strings and zero numbers; run before parsing and once for the default
     * instance.
     */
    private void initFields() {
      instruId_ = "";
      exchangeId_ = "";
      instName_ = "";
      enterPrice_ = 0D;
      enterTime_ = 0L;
      preClose_ = 0D;
      tradeDay_ = "";
    }
    /**
     * -1 unknown, 1 initialized, 0 not; with no required fields the result always becomes 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes each present field in order 1 to 7, then the unknown fields; strings go out through
     * their byte getters so encoding is cached.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Result ignored; fills the size memo before any byte is written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getInstruIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getExchangeIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getInstNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Tag 33 followed by eight bytes, whatever the value, NaN and infinities included.
        output.writeDouble(4, enterPrice_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Tag 40 and the varint value.
        output.writeInt64(5, enterTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeDouble(6, preClose_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getTradeDayBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; the fields cannot change, so the first result is kept.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: EnterPrice alone costs 1 + 8 = 9 bytes whatever its value. EnterTime 300 costs 1
      // tag byte + 2 varint bytes = 3, while any negative EnterTime costs 1 + 10 = 11.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getInstruIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getExchangeIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getInstNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeDoubleSize(4, enterPrice_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(5, enterTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeDoubleSize(6, preClose_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getTradeDayBytes());
      }
      // Unknown fields add their own encoded size, matching writeTo.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is routed through the superclass's replacement object.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Parses a whole buffer as one SectorPoolMem through PARSER; malformed bytes throw.
     */
    public static SectorPoolMem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SectorPoolMem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SectorPoolMem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SectorPoolMem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SectorPoolMem parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SectorPoolMem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes, so consecutive messages on
     * one stream can be read one by one.
     */
    public static SectorPoolMem parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SectorPoolMem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SectorPoolMem parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SectorPoolMem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Fresh builder with all seven fields at defaults and no presence bits.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the prototype's present fields, plus its unknown fields.
     */
    public static Builder newBuilder(SectorPoolMem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder tied to a parent builder so nested edits are reported upward.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code quote.SectorPoolMem}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements SectorPoolMemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Builder and message report the same descriptor.
        return Customsector.internal_static_quote_SectorPoolMem_descriptor;
      }
      
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same reflection table as the message class, bound to the Builder's setters as well.
        return Customsector.internal_static_quote_SectorPoolMem_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
              SectorPoolMem.class, Builder.class);
      }
      
      // Construct using com.alvelor.quote.Customsector.SectorPoolMem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field to its default and clears all seven presence bits; super.clear handles
       * unknown fields.
       */
      @Override
      public Builder clear() {
        super.clear();
        instruId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        exchangeId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        instName_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        enterPrice_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        enterTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        preClose_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000020);
        tradeDay_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      
      /**
       * Snapshot-and-merge copy, so the clone and the original can be edited apart.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Customsector.internal_static_quote_SectorPoolMem_descriptor;
      }
      
      @Override
      public SectorPoolMem getDefaultInstanceForType() {
        return SectorPoolMem.getDefaultInstance();
      }
      
      /**
       * isInitialized is always true here, so this never throws and matches buildPartial.
       */
      @Override
      public SectorPoolMem build() {
        SectorPoolMem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies every value and translates each set builder bit into the message mask; strings are
       * shared as immutable objects.
       */
      @Override
      public SectorPoolMem buildPartial() {
        SectorPoolMem result = new SectorPoolMem(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.instruId_ = instruId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.exchangeId_ = exchangeId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.instName_ = instName_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.enterPrice_ = enterPrice_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.enterTime_ = enterTime_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.preClose_ = preClose_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.tradeDay_ = tradeDay_;
        // The message's mask holds exactly the bits that were set in the builder.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Typed fast path for SectorPoolMem; other message types merge through descriptors in the
       * superclass.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof SectorPoolMem) {
          return mergeFrom((SectorPoolMem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Only fields the other message marks present are copied. Numeric fields go through their
       * setters, which set the bit and call onChanged; strings copy the stored object in whichever
       * form the other message holds.
       */
      public Builder mergeFrom(SectorPoolMem other) {
        if (other == SectorPoolMem.getDefaultInstance()) return this;
        if (other.hasInstruId()) {
          bitField0_ |= 0x00000001;
          instruId_ = other.instruId_;
          onChanged();
        }
        if (other.hasExchangeId()) {
          bitField0_ |= 0x00000002;
          exchangeId_ = other.exchangeId_;
          onChanged();
        }
        if (other.hasInstName()) {
          bitField0_ |= 0x00000004;
          instName_ = other.instName_;
          onChanged();
        }
        if (other.hasEnterPrice()) {
          setEnterPrice(other.getEnterPrice());
        }
        if (other.hasEnterTime()) {
          setEnterTime(other.getEnterTime());
        }
        if (other.hasPreClose()) {
          setPreClose(other.getPreClose());
        }
        if (other.hasTradeDay()) {
          bitField0_ |= 0x00000040;
          tradeDay_ = other.tradeDay_;
          onChanged();
        }
        // Unknown fields are appended to this builder's, not replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * No field is required, so building never fails the initialization check.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parses a whole message and merges it; on error the partial message is still merged in the
       * finally block before the exception is rethrown.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SectorPoolMem parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SectorPoolMem) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence mask with the same seven bits as the message.
       */
      private int bitField0_;
      
      // optional string InstruId = 1;
      private Object instruId_ = "";
      /**
       * <code>optional string InstruId = 1;</code>
       */
      public boolean hasInstruId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string InstruId = 1;</code>
       */
      public String getInstruId() {
        // Decodes stored bytes and caches the String only when they are valid UTF-8.
        Object ref = instruId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            instruId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string InstruId = 1;</code>
       */
      public ByteString
          getInstruIdBytes() {
        // Encodes a String once and stores the bytes.
        Object ref = instruId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          instruId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string InstruId = 1;</code>
       */
      public Builder setInstruId(
          String value) {
        // Null is rejected first; an empty string is accepted and marks field 1 present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        instruId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstruId = 1;</code>
       */
      public Builder clearInstruId() {
        // Clears bit 0x1 and restores the default's empty string.
        bitField0_ = (bitField0_ & ~0x00000001);
        instruId_ = getDefaultInstance().getInstruId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstruId = 1;</code>
       */
      public Builder setInstruIdBytes(
          ByteString value) {
        // Stores bytes without validation; decoding happens in the getter.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        instruId_ = value;
        onChanged();
        return this;
      }
      
      // optional string ExchangeId = 2;
      private Object exchangeId_ = "";
      /**
       * <code>optional string ExchangeId = 2;</code>
       */
      public boolean hasExchangeId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       */
      public String getExchangeId() {
        // Same decode-and-cache rule for field 2.
        Object ref = exchangeId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            exchangeId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       */
      public ByteString
          getExchangeIdBytes() {
        // Encodes once and keeps the bytes for field 2.
        Object ref = exchangeId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          exchangeId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       */
      public Builder setExchangeId(
          String value) {
        // Null throws before any change; otherwise bit 0x2 is set.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        exchangeId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       */
      public Builder clearExchangeId() {
        // Clears bit 0x2 and resets to the empty default.
        bitField0_ = (bitField0_ & ~0x00000002);
        exchangeId_ = getDefaultInstance().getExchangeId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       */
      public Builder setExchangeIdBytes(
          ByteString value) {
        // Raw bytes for field 2, unchecked until read as a String.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        exchangeId_ = value;
        onChanged();
        return this;
      }
      
      // optional string InstName = 3;
      private Object instName_ = "";
      /**
       * <code>optional string InstName = 3;</code>
       */
      public boolean hasInstName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string InstName = 3;</code>
       */
      public String getInstName() {
        // Same decode-and-cache rule for field 3.
        Object ref = instName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            instName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string InstName = 3;</code>
       */
      public ByteString
          getInstNameBytes() {
        // Encodes once and keeps the bytes for field 3.
        Object ref = instName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          instName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string InstName = 3;</code>
       */
      public Builder setInstName(
          String value) {
        // Null throws; any other value, empty included, sets bit 0x4.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        instName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstName = 3;</code>
       */
      public Builder clearInstName() {
        // Clears bit 0x4 and resets to the empty default.
        bitField0_ = (bitField0_ & ~0x00000004);
        instName_ = getDefaultInstance().getInstName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstName = 3;</code>
       */
      public Builder setInstNameBytes(
          ByteString value) {
        // Raw bytes for field 3, unchecked until read as a String.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        instName_ = value;
        onChanged();
        return this;
      }
      
      // optional double EnterPrice = 4;
      private double enterPrice_ ;
      /**
       * <code>optional double EnterPrice = 4;</code>
       */
      public boolean hasEnterPrice() {
        // Bit 0x8 in the builder mask.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional double EnterPrice = 4;</code>
       */
      public double getEnterPrice() {
        return enterPrice_;
      }
      /**
       * <code>optional double EnterPrice = 4;</code>
       */
      public Builder setEnterPrice(double value) {
        // Any double is accepted, NaN and infinities included, and the presence bit is set even
        // for 0.0, so it is written to the wire.
        bitField0_ |= 0x00000008;
        enterPrice_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double EnterPrice = 4;</code>
       */
      public Builder clearEnterPrice() {
        // Resets the value to 0 and drops the bit, so hasEnterPrice is false again and the field
        // is not written.
        bitField0_ = (bitField0_ & ~0x00000008);
        enterPrice_ = 0D;
        onChanged();
        return this;
      }
      
      // optional int64 EnterTime = 5;
      private long enterTime_ ;
      /**
       * <code>optional int64 EnterTime = 5;</code>
       */
      public boolean hasEnterTime() {
        // Bit 0x10 in the builder mask.
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int64 EnterTime = 5;</code>
       */
      public long getEnterTime() {
        return enterTime_;
      }
      /**
       * <code>optional int64 EnterTime = 5;</code>
       */
      public Builder setEnterTime(long value) {
        // Any long is accepted; negative values cost 10 varint bytes when written.
        bitField0_ |= 0x00000010;
        enterTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 EnterTime = 5;</code>
       */
      public Builder clearEnterTime() {
        // Back to 0 with bit 0x10 cleared.
        bitField0_ = (bitField0_ & ~0x00000010);
        enterTime_ = 0L;
        onChanged();
        return this;
      }
      
      // optional double PreClose = 6;
      private double preClose_ ;
      /**
       * <code>optional double PreClose = 6;</code>
       */
      public boolean hasPreClose() {
        // Bit 0x20 in the builder mask.
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional double PreClose = 6;</code>
       */
      public double getPreClose() {
        return preClose_;
      }
      /**
       * <code>optional double PreClose = 6;</code>
       */
      public Builder setPreClose(double value) {
        // Sets bit 0x20 even for 0.0, so the value is written.
        bitField0_ |= 0x00000020;
        preClose_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double PreClose = 6;</code>
       */
      public Builder clearPreClose() {
        // Back to 0 with bit 0x20 cleared.
        bitField0_ = (bitField0_ & ~0x00000020);
        preClose_ = 0D;
        onChanged();
        return this;
      }
      
      // optional string TradeDay = 7;
      private Object tradeDay_ = "";
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public boolean hasTradeDay() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public String getTradeDay() {
        // Same decode-and-cache rule for field 7.
        Object ref = tradeDay_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            tradeDay_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public ByteString
          getTradeDayBytes() {
        // Encodes once and keeps the bytes for field 7.
        Object ref = tradeDay_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          tradeDay_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public Builder setTradeDay(
          String value) {
        // Null throws; otherwise bit 0x40 is set.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        tradeDay_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public Builder clearTradeDay() {
        // Clears bit 0x40 and resets to the empty default.
        bitField0_ = (bitField0_ & ~0x00000040);
        tradeDay_ = getDefaultInstance().getTradeDay();
        onChanged();
        return this;
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public Builder setTradeDayBytes(
          ByteString value) {
        // Raw bytes for field 7, unchecked until read as a String.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        tradeDay_ = value;
        onChanged();
        return this;
      }
    }
    
    static {
      // Default instance created without parsing, then given its defaults when the class
      // initializes.
      defaultInstance = new SectorPoolMem(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view over two optional strings shared by ConstituentStock and its Builder; each has a
   * presence check, a String getter and a ByteString getter.
   */
  public interface ConstituentStockOrBuilder
      extends MessageOrBuilder {
    
    // optional string ExchangeID = 1;
    /**
     * <code>optional string ExchangeID = 1;</code>
     */
    boolean hasExchangeID();
    /**
     * <code>optional string ExchangeID = 1;</code>
     */
    String getExchangeID();
    /**
     * <code>optional string ExchangeID = 1;</code>
     */
    ByteString
        getExchangeIDBytes();
    
    // optional string InstrumentID = 2;
    /**
     * <code>optional string InstrumentID = 2;</code>
     */
    boolean hasInstrumentID();
    /**
     * <code>optional string InstrumentID = 2;</code>
     */
    String getInstrumentID();
    /**
     * <code>optional string InstrumentID = 2;</code>
     */
    ByteString
        getInstrumentIDBytes();
  }
  /**
   * Protobuf type {@code quote.ConstituentStock}
   */
  public static final class ConstituentStock extends
      GeneratedMessage
      implements ConstituentStockOrBuilder {
    // Use ConstituentStock.newBuilder() to construct.
    private ConstituentStock(GeneratedMessage.Builder<?> builder) {
      // Called from buildPartial, which then copies the two values and the presence mask.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Constructor for the default instance; fields are set afterwards by initFields in the static
     * block.
     */
    private ConstituentStock(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared default instance, skipped by identity in Builder.mergeFrom.
     */
    private static final ConstituentStock defaultInstance;
    public static ConstituentStock getDefaultInstance() {
      return defaultInstance;
    }
    
    public ConstituentStock getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Tags this type does not recognise, written back after the known fields.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reading loop for two string tags: 10 is field 1 and 18 is field 2, both length-delimited.
     * SectorInfo's parser also calls this, through readMessage, for each nested element, within
     * the element's length limit.
     */
    private ConstituentStock(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so a missing field reads as empty.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Only tags other than 0, 10 and 18 reach here; false from parseUnknownField means an
            // end-group tag and stops reading.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Raw bytes kept; decoded on first call to getExchangeID.
              exchangeID_ = input.readBytes();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              instrumentID_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Hands back the partial message with the exception so a builder can keep the fields read
        // so far.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on every exit, so a partial message also has its unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Descriptor taken at index 2 in the outer static block.
      return Customsector.internal_static_quote_ConstituentStock_descriptor;
    }
    
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds ExchangeID and InstrumentID to accessors by name on first use.
      return Customsector.internal_static_quote_ConstituentStock_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
            ConstituentStock.class, Builder.class);
    }
    
    /**
     * Shared parser; SectorInfo also uses it to read each list element.
     */
    public static Parser<ConstituentStock> PARSER =
        new AbstractParser<ConstituentStock>() {
      @Override
      public ConstituentStock parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ConstituentStock(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<ConstituentStock> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence mask: 0x1 ExchangeID, 0x2 InstrumentID.
     */
    private int bitField0_;
    // optional string ExchangeID = 1;
    public static final int EXCHANGEID_FIELD_NUMBER = 1;
    /**
     * String or ByteString, swapped lazily by the getters.
     */
    private Object exchangeID_;
    /**
     * <code>optional string ExchangeID = 1;</code>
     */
    public boolean hasExchangeID() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string ExchangeID = 1;</code>
     */
    public String getExchangeID() {
      // Decodes parsed bytes and caches the String only when the bytes are valid UTF-8.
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
     * <code>optional string ExchangeID = 1;</code>
     */
    public ByteString
        getExchangeIDBytes() {
      // Encodes a String once and keeps the bytes for writing and sizing.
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
    
    // optional string InstrumentID = 2;
    public static final int INSTRUMENTID_FIELD_NUMBER = 2;
    /**
     * Lazy text storage for field 2, presence bit 0x2.
     */
    private Object instrumentID_;
    /**
     * <code>optional string InstrumentID = 2;</code>
     */
    public boolean hasInstrumentID() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string InstrumentID = 2;</code>
     */
    public String getInstrumentID() {
      // Same decode-and-cache rule for field 2.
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
     * <code>optional string InstrumentID = 2;</code>
     */
    public ByteString
        getInstrumentIDBytes() {
      // Encodes once and stores the bytes for field 2.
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
     * Both strings default to empty.
     */
    private void initFields() {
      exchangeID_ = "";
      instrumentID_ = "";
    }
    /**
     * Always ends at 1, since no field is required.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes field 1 then field 2 when present, then unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size memo first; SectorInfo's size and write paths also rely on each element's
      // memoized size.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getExchangeIDBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getInstrumentIDBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Computed once; the fields never change after construction.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: ExchangeID "SH" and InstrumentID "600000" cost (1 + 1 + 2) + (1 + 1 + 6) = 12
      // bytes.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getExchangeIDBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getInstrumentIDBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization uses the superclass's replacement object.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Parses one whole ConstituentStock from the buffer via PARSER.
     */
    public static ConstituentStock parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ConstituentStock parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConstituentStock parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ConstituentStock parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConstituentStock parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ConstituentStock parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes.
     */
    public static ConstituentStock parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ConstituentStock parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ConstituentStock parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ConstituentStock parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * New builder with both fields empty and absent.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the prototype's present fields and its unknown fields.
     */
    public static Builder newBuilder(ConstituentStock prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder with a parent, used when a SectorInfo builder edits an element in place.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code quote.ConstituentStock}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ConstituentStockOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message.
        return Customsector.internal_static_quote_ConstituentStock_descriptor;
      }
      
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same reflection table, with the Builder's setters.
        return Customsector.internal_static_quote_ConstituentStock_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
              ConstituentStock.class, Builder.class);
      }
      
      // Construct using com.alvelor.quote.Customsector.ConstituentStock.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Empties both strings and clears both presence bits; super.clear resets unknown fields.
       */
      @Override
      public Builder clear() {
        super.clear();
        exchangeID_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        instrumentID_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      /**
       * Snapshot-and-merge copy.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Customsector.internal_static_quote_ConstituentStock_descriptor;
      }
      
      @Override
      public ConstituentStock getDefaultInstanceForType() {
        return ConstituentStock.getDefaultInstance();
      }
      
      /**
       * Never throws here, since isInitialized is always true.
       */
      @Override
      public ConstituentStock build() {
        ConstituentStock result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies values and the two presence bits; string objects are shared.
       */
      @Override
      public ConstituentStock buildPartial() {
        ConstituentStock result = new ConstituentStock(this);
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
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Typed path for ConstituentStock; any other type merges through descriptors.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof ConstituentStock) {
          return mergeFrom((ConstituentStock)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Takes only the fields the other message marks present; the identity check skips the
       * default instance.
       */
      public Builder mergeFrom(ConstituentStock other) {
        if (other == ConstituentStock.getDefaultInstance()) return this;
        if (other.hasExchangeID()) {
          bitField0_ |= 0x00000001;
          exchangeID_ = other.exchangeID_;
          onChanged();
        }
        if (other.hasInstrumentID()) {
          bitField0_ |= 0x00000002;
          instrumentID_ = other.instrumentID_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * No required fields, so always buildable.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parse then merge; a partial message from a failed parse is still merged before the
       * exception is rethrown.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ConstituentStock parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ConstituentStock) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence mask: 0x1 ExchangeID, 0x2 InstrumentID.
       */
      private int bitField0_;
      
      // optional string ExchangeID = 1;
      private Object exchangeID_ = "";
      /**
       * <code>optional string ExchangeID = 1;</code>
       */
      public boolean hasExchangeID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string ExchangeID = 1;</code>
       */
      public String getExchangeID() {
        // Decodes stored bytes and caches the String only for valid UTF-8.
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
      /**
       * <code>optional string ExchangeID = 1;</code>
       */
      public ByteString
          getExchangeIDBytes() {
        // Encodes once and stores the bytes.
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
       * <code>optional string ExchangeID = 1;</code>
       */
      public Builder setExchangeID(
          String value) {
        // Null throws first; an empty string still marks field 1 present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        exchangeID_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string ExchangeID = 1;</code>
       */
      public Builder clearExchangeID() {
        // Clears bit 0x1 and restores the empty default.
        bitField0_ = (bitField0_ & ~0x00000001);
        exchangeID_ = getDefaultInstance().getExchangeID();
        onChanged();
        return this;
      }
      /**
       * <code>optional string ExchangeID = 1;</code>
       */
      public Builder setExchangeIDBytes(
          ByteString value) {
        // Stores bytes unchecked; decoding is left to the getter.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        exchangeID_ = value;
        onChanged();
        return this;
      }
      
      // optional string InstrumentID = 2;
      private Object instrumentID_ = "";
      /**
       * <code>optional string InstrumentID = 2;</code>
       */
      public boolean hasInstrumentID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string InstrumentID = 2;</code>
       */
      public String getInstrumentID() {
        // Same decode-and-cache rule for field 2.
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
       * <code>optional string InstrumentID = 2;</code>
       */
      public ByteString
          getInstrumentIDBytes() {
        // Encodes once and stores the bytes for field 2.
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
       * <code>optional string InstrumentID = 2;</code>
       */
      public Builder setInstrumentID(
          String value) {
        // Null throws first; otherwise bit 0x2 is set.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        instrumentID_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstrumentID = 2;</code>
       */
      public Builder clearInstrumentID() {
        // Clears bit 0x2 and restores the empty default.
        bitField0_ = (bitField0_ & ~0x00000002);
        instrumentID_ = getDefaultInstance().getInstrumentID();
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstrumentID = 2;</code>
       */
      public Builder setInstrumentIDBytes(
          ByteString value) {
        // Raw bytes for field 2, unchecked until read as text.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        instrumentID_ = value;
        onChanged();
        return this;
      }
    }
    
    static {
      // Default instance set up when the class initializes.
      defaultInstance = new ConstituentStock(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view shared by SectorInfo and its Builder: two optional strings, an optional int32 and a
   * repeated ConstituentStock field. The repeated field can be read as a whole list, by index, by
   * count, or as a list of OrBuilder views.
   */
  public interface SectorInfoOrBuilder
      extends MessageOrBuilder {
    
    // optional string SectorCode = 1;
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    boolean hasSectorCode();
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    String getSectorCode();
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    ByteString
        getSectorCodeBytes();
    
    // optional string SectorName = 2;
    /**
     * <code>optional string SectorName = 2;</code>
     */
    boolean hasSectorName();
    /**
     * <code>optional string SectorName = 2;</code>
     */
    String getSectorName();
    /**
     * <code>optional string SectorName = 2;</code>
     */
    ByteString
        getSectorNameBytes();
    
    // optional int32 SectorType = 3;
    /**
     * <code>optional int32 SectorType = 3;</code>
     */
    boolean hasSectorType();
    /**
     * <code>optional int32 SectorType = 3;</code>
     */
    int getSectorType();
    
    // repeated .quote.ConstituentStock StockData = 4;
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
     List<ConstituentStock> 
        getStockDataList();
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
    ConstituentStock getStockData(int index);
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
    int getStockDataCount();
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
     List<? extends ConstituentStockOrBuilder> 
        getStockDataOrBuilderList();
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
    ConstituentStockOrBuilder getStockDataOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code quote.SectorInfo}
   */
  public static final class SectorInfo extends
      GeneratedMessage
      implements SectorInfoOrBuilder {
    // Use SectorInfo.newBuilder() to construct.
    private SectorInfo(GeneratedMessage.Builder<?> builder) {
      // Called from buildPartial, which then assigns the scalars, the list and the presence mask.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Default-instance constructor; initFields in the static block supplies the shared empty list.
     */
    private SectorInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared default instance, whose list is the empty list from initFields.
     */
    private static final SectorInfo defaultInstance;
    public static SectorInfo getDefaultInstance() {
      return defaultInstance;
    }
    
    public SectorInfo getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reading loop with one repeated field. mutable_bitField0_ bit 0x8 tracks whether stockData_
     * has been replaced by a fresh ArrayList during this parse; until then it is the shared empty
     * list set by initFields.
     */
    private SectorInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local mask used only during this parse; it is separate from bitField0_ because the list
      // has no presence bit in the message.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              sectorCode_ = input.readBytes();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              sectorName_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 24 is field 3 as a varint; a negative int32 arrives sign-extended to 10 bytes.
            case 24: {
              bitField0_ |= 0x00000004;
              sectorType_ = input.readInt32();
              break;
            }
            // Each occurrence appends one element, so elements keep their wire order. The first
            // occurrence replaces the shared empty list with an ArrayList, because adding to the
            // empty list would throw.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                stockData_ = new ArrayList<ConstituentStock>();
                mutable_bitField0_ |= 0x00000008;
              }
              // Reads a length prefix, then parses one ConstituentStock with its own PARSER inside
              // that length.
              stockData_.add(input.readMessage(ConstituentStock.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wraps the list read-only when parsing ends, even after a failure, so a message's list
        // cannot be changed through getStockDataList.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          stockData_ = Collections.unmodifiableList(stockData_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Descriptor taken at index 3 in the outer static block.
      return Customsector.internal_static_quote_SectorInfo_descriptor;
    }
    
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the four field names to accessors on first use, including the repeated StockData.
      return Customsector.internal_static_quote_SectorInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
            SectorInfo.class, Builder.class);
    }
    
    /**
     * Shared parser for every static parse method and Builder.mergeFrom(CodedInputStream).
     */
    public static Parser<SectorInfo> PARSER =
        new AbstractParser<SectorInfo>() {
      @Override
      public SectorInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SectorInfo(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<SectorInfo> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence mask: 0x1 SectorCode, 0x2 SectorName, 0x4 SectorType. The list has no bit here; it
     * is present when non-empty.
     */
    private int bitField0_;
    // optional string SectorCode = 1;
    public static final int SECTORCODE_FIELD_NUMBER = 1;
    /**
     * String or ByteString, swapped lazily by the getters.
     */
    private Object sectorCode_;
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    public boolean hasSectorCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    public String getSectorCode() {
      // Decodes parsed bytes, caching the String only for valid UTF-8.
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
    /**
     * <code>optional string SectorCode = 1;</code>
     */
    public ByteString
        getSectorCodeBytes() {
      // Encodes once and keeps the bytes.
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
    
    // optional string SectorName = 2;
    public static final int SECTORNAME_FIELD_NUMBER = 2;
    /**
     * Lazy text storage for field 2, presence bit 0x2.
     */
    private Object sectorName_;
    /**
     * <code>optional string SectorName = 2;</code>
     */
    public boolean hasSectorName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string SectorName = 2;</code>
     */
    public String getSectorName() {
      // Same decode-and-cache rule for field 2.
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
    /**
     * <code>optional string SectorName = 2;</code>
     */
    public ByteString
        getSectorNameBytes() {
      // Encodes once and stores the bytes for field 2.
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
    
    // optional int32 SectorType = 3;
    public static final int SECTORTYPE_FIELD_NUMBER = 3;
    /**
     * Holds 0 when absent; hasSectorType separates an explicit 0 from a missing value.
     */
    private int sectorType_;
    /**
     * <code>optional int32 SectorType = 3;</code>
     */
    public boolean hasSectorType() {
      // Bit 0x4 marks field 3 as present.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 SectorType = 3;</code>
     */
    public int getSectorType() {
      return sectorType_;
    }
    
    // repeated .quote.ConstituentStock StockData = 4;
    public static final int STOCKDATA_FIELD_NUMBER = 4;
    /**
     * Either the shared empty list or a read-only list from parsing or building; the getters
     * return it directly without copying.
     */
    private List<ConstituentStock> stockData_;
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
    public List<ConstituentStock> getStockDataList() {
      // Returns the stored list; attempts to change it throw.
      return stockData_;
    }
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
    public List<? extends ConstituentStockOrBuilder> 
        getStockDataOrBuilderList() {
      // The same list, typed as OrBuilder views.
      return stockData_;
    }
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
    public int getStockDataCount() {
      // 0 for a message with no elements.
      return stockData_.size();
    }
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
    public ConstituentStock getStockData(int index) {
      // An index outside 0 to count − 1 throws from List.get.
      return stockData_.get(index);
    }
    /**
     * <code>repeated .quote.ConstituentStock StockData = 4;</code>
     */
    public ConstituentStockOrBuilder getStockDataOrBuilder(
        int index) {
      return stockData_.get(index);
    }
    
    /**
     * Empty strings, type 0 and the shared empty list.
     */
    private void initFields() {
      sectorCode_ = "";
      sectorName_ = "";
      sectorType_ = 0;
      stockData_ = Collections.emptyList();
    }
    /**
     * Always ends at 1; neither this type nor its element type has required fields.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Present scalars go in field order, then each list element as its own field 4 entry, then
     * unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size memo first; the nested writes below then reuse each element's memoized size
      // for its length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getSectorCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getSectorNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, sectorType_);
      }
      // An empty list writes nothing; each element gets its own tag and length prefix.
      for (int i = 0; i < stockData_.size(); i++) {
        output.writeMessage(4, stockData_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; the message never changes after construction.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: SectorType -1 costs 1 + 10 = 11 bytes, since a negative int32 is sign-extended.
      // Two elements of 12 bytes each add 2 × (1 tag + 1 length + 12) = 28.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getSectorCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getSectorNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, sectorType_);
      }
      for (int i = 0; i < stockData_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, stockData_.get(i));
      }
      // Unknown fields are included, matching writeTo.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization uses the superclass's replacement object instead of these fields.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Parses one whole SectorInfo, elements included, through PARSER.
     */
    public static SectorInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SectorInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SectorInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SectorInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SectorInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SectorInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so consecutive messages can be
     * read one by one.
     */
    public static SectorInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SectorInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SectorInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SectorInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * New builder with default scalars and an empty list in plain list mode.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's present scalars, appends its list and merges its unknown fields.
     */
    public static Builder newBuilder(SectorInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder tied to a parent builder so nested edits are reported upward.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code quote.SectorInfo}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements SectorInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Builder and message share the descriptor.
        return Customsector.internal_static_quote_SectorInfo_descriptor;
      }
      
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same reflection table, bound to the Builder's methods as well.
        return Customsector.internal_static_quote_SectorInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
              SectorInfo.class, Builder.class);
      }
      
      // Construct using com.alvelor.quote.Customsector.SectorInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library flag alwaysUseFieldBuilders is set, this switches the list to
       * RepeatedFieldBuilder mode at once; otherwise the plain list stays in use until a nested
       * builder is requested.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getStockDataFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Clearing depends on which mode holds the list. Plain mode resets to the shared empty list
       * and clears the mutable bit; builder mode clears the RepeatedFieldBuilder.
       */
      @Override
      public Builder clear() {
        super.clear();
        sectorCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        sectorName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        sectorType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (stockDataBuilder_ == null) {
          stockData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          stockDataBuilder_.clear();
        }
        return this;
      }
      
      /**
       * Snapshot-and-merge copy; the clone's list starts shared and is copied on its first edit.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Customsector.internal_static_quote_SectorInfo_descriptor;
      }
      
      @Override
      public SectorInfo getDefaultInstanceForType() {
        return SectorInfo.getDefaultInstance();
      }
      
      /**
       * isInitialized is always true, so this never throws.
       */
      @Override
      public SectorInfo build() {
        SectorInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Creates the message and copies the three scalar values and their presence bits; the list
       * is handed over below according to mode.
       */
      @Override
      public SectorInfo buildPartial() {
        SectorInfo result = new SectorInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sectorCode_ = sectorCode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.sectorName_ = sectorName_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sectorType_ = sectorType_;
        // In plain mode the list is frozen and handed to the message. Clearing bit 0x8 makes this
        // builder copy the list before its next change, so the built message never sees later
        // edits. In builder mode the RepeatedFieldBuilder produces the list.
        if (stockDataBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            stockData_ = Collections.unmodifiableList(stockData_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.stockData_ = stockData_;
        } else {
          result.stockData_ = stockDataBuilder_.build();
        }
        // Only bits 0x1 to 0x4 reach the message; bit 0x8 belongs to the builder alone.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Typed path for SectorInfo; other message types merge through descriptors.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof SectorInfo) {
          return mergeFrom((SectorInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Present scalars overwrite this builder's values; SectorType goes through its setter. Lists
       * are appended, never replaced: merging [C] into a builder holding [A, B] gives [A, B, C].
       */
      public Builder mergeFrom(SectorInfo other) {
        if (other == SectorInfo.getDefaultInstance()) return this;
        if (other.hasSectorCode()) {
          bitField0_ |= 0x00000001;
          sectorCode_ = other.sectorCode_;
          onChanged();
        }
        if (other.hasSectorName()) {
          bitField0_ |= 0x00000002;
          sectorName_ = other.sectorName_;
          onChanged();
        }
        if (other.hasSectorType()) {
          setSectorType(other.getSectorType());
        }
        // Plain list mode.
        if (stockDataBuilder_ == null) {
          if (!other.stockData_.isEmpty()) {
            // An empty list here simply adopts the other's read-only list without copying;
            // clearing bit 0x8 forces a copy before any later edit.
            if (stockData_.isEmpty()) {
              stockData_ = other.stockData_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              // Otherwise the list becomes a private ArrayList first, then the other's elements
              // are appended after the existing ones.
              ensureStockDataIsMutable();
              stockData_.addAll(other.stockData_);
            }
            onChanged();
          }
        } else {
          if (!other.stockData_.isEmpty()) {
            // An empty field builder is discarded and plain mode resumes with the other's list; a
            // new field builder is created only when the library flag requires it.
            if (stockDataBuilder_.isEmpty()) {
              stockDataBuilder_.dispose();
              stockDataBuilder_ = null;
              stockData_ = other.stockData_;
              bitField0_ = (bitField0_ & ~0x00000008);
              stockDataBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getStockDataFieldBuilder() : null;
            } else {
              // A non-empty field builder appends the other's elements itself.
              stockDataBuilder_.addAllMessages(other.stockData_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      @Override
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parse then merge; a partial message from a failed parse is still merged before rethrowing.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SectorInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SectorInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder mask: bits 0x1 to 0x4 as in the message; bit 0x8 means stockData_ is a private
       * ArrayList this builder may change, not that the field is present.
       */
      private int bitField0_;
      
      // optional string SectorCode = 1;
      private Object sectorCode_ = "";
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public boolean hasSectorCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public String getSectorCode() {
        // Decodes stored bytes and caches the String only for valid UTF-8.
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
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public ByteString
          getSectorCodeBytes() {
        // Encodes once and stores the bytes.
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
       * <code>optional string SectorCode = 1;</code>
       */
      public Builder setSectorCode(
          String value) {
        // Null throws first; an empty string still sets bit 0x1.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        sectorCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public Builder clearSectorCode() {
        // Clears bit 0x1 and restores the empty default.
        bitField0_ = (bitField0_ & ~0x00000001);
        sectorCode_ = getDefaultInstance().getSectorCode();
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       */
      public Builder setSectorCodeBytes(
          ByteString value) {
        // Raw bytes, unchecked until read as text.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        sectorCode_ = value;
        onChanged();
        return this;
      }
      
      // optional string SectorName = 2;
      private Object sectorName_ = "";
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public boolean hasSectorName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public String getSectorName() {
        // Same decode-and-cache rule for field 2.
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
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public ByteString
          getSectorNameBytes() {
        // Encodes once and stores the bytes for field 2.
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
       * <code>optional string SectorName = 2;</code>
       */
      public Builder setSectorName(
          String value) {
        // Null throws first; otherwise bit 0x2 is set.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        sectorName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public Builder clearSectorName() {
        // Clears bit 0x2 and restores the empty default.
        bitField0_ = (bitField0_ & ~0x00000002);
        sectorName_ = getDefaultInstance().getSectorName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorName = 2;</code>
       */
      public Builder setSectorNameBytes(
          ByteString value) {
        // Raw bytes for field 2, unchecked until read as text.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        sectorName_ = value;
        onChanged();
        return this;
      }
      
      // optional int32 SectorType = 3;
      private int sectorType_ ;
      /**
       * <code>optional int32 SectorType = 3;</code>
       */
      public boolean hasSectorType() {
        // Bit 0x4 in the builder mask.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 SectorType = 3;</code>
       */
      public int getSectorType() {
        return sectorType_;
      }
      /**
       * <code>optional int32 SectorType = 3;</code>
       */
      public Builder setSectorType(int value) {
        // Any int is accepted, and the bit is set even for 0, so the value is written.
        bitField0_ |= 0x00000004;
        sectorType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 SectorType = 3;</code>
       */
      public Builder clearSectorType() {
        // Back to 0 with bit 0x4 cleared, so the field is not written.
        bitField0_ = (bitField0_ & ~0x00000004);
        sectorType_ = 0;
        onChanged();
        return this;
      }
      
      // repeated .quote.ConstituentStock StockData = 4;
      private List<ConstituentStock> stockData_ =
        Collections.emptyList();
      /**
       * Copy-on-write: while bit 0x8 is clear the list may be shared (the empty list, one adopted
       * from another message, or one handed to a built message), so it is copied into a new
       * ArrayList before the first change. Example: after buildPartial shares a list of 3,
       * addStockData copies those 3 and appends, leaving the built message's list at 3.
       */
      private void ensureStockDataIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          stockData_ = new ArrayList<ConstituentStock>(stockData_);
          bitField0_ |= 0x00000008;
         }
      }
      
      /**
       * Null in plain mode. Once getStockDataFieldBuilder creates it, it owns the elements and
       * stockData_ is null, so every list method checks this first.
       */
      private RepeatedFieldBuilder<
          ConstituentStock, ConstituentStock.Builder, ConstituentStockOrBuilder> stockDataBuilder_;
      
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public List<ConstituentStock> getStockDataList() {
        // Plain mode returns a read-only view of the builder's list; builder mode asks the field
        // builder for its messages.
        if (stockDataBuilder_ == null) {
          return Collections.unmodifiableList(stockData_);
        } else {
          return stockDataBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public int getStockDataCount() {
        // Counts whichever store is active.
        if (stockDataBuilder_ == null) {
          return stockData_.size();
        } else {
          return stockDataBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public ConstituentStock getStockData(int index) {
        // An index outside the current size throws.
        if (stockDataBuilder_ == null) {
          return stockData_.get(index);
        } else {
          return stockDataBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public Builder setStockData(
          int index, ConstituentStock value) {
        // Replaces the element at an existing index. Plain mode rejects null before copying the
        // list; builder mode leaves the value to the RepeatedFieldBuilder.
        if (stockDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStockDataIsMutable();
          stockData_.set(index, value);
          onChanged();
        } else {
          stockDataBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public Builder setStockData(
          int index, ConstituentStock.Builder builderForValue) {
        // Builds the element at once, so later edits to builderForValue do not reach this list.
        if (stockDataBuilder_ == null) {
          ensureStockDataIsMutable();
          stockData_.set(index, builderForValue.build());
          onChanged();
        } else {
          stockDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public Builder addStockData(ConstituentStock value) {
        // Appends one element; plain mode rejects null and copies a shared list first.
        if (stockDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStockDataIsMutable();
          stockData_.add(value);
          onChanged();
        } else {
          stockDataBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public Builder addStockData(
          int index, ConstituentStock value) {
        // Inserts before index and shifts later elements up; an index equal to the size appends.
        if (stockDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStockDataIsMutable();
          stockData_.add(index, value);
          onChanged();
        } else {
          stockDataBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public Builder addStockData(
          ConstituentStock.Builder builderForValue) {
        // Appends a snapshot of builderForValue taken now.
        if (stockDataBuilder_ == null) {
          ensureStockDataIsMutable();
          stockData_.add(builderForValue.build());
          onChanged();
        } else {
          stockDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public Builder addStockData(
          int index, ConstituentStock.Builder builderForValue) {
        // Inserts a snapshot at index, shifting later elements up.
        if (stockDataBuilder_ == null) {
          ensureStockDataIsMutable();
          stockData_.add(index, builderForValue.build());
          onChanged();
        } else {
          stockDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public Builder addAllStockData(
          Iterable<? extends ConstituentStock> values) {
        // Makes the list private, then appends every element of values in iteration order.
        if (stockDataBuilder_ == null) {
          ensureStockDataIsMutable();
          AbstractMessageLite.Builder.addAll(values, stockData_);
          onChanged();
        } else {
          stockDataBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public Builder clearStockData() {
        // Plain mode drops back to the shared empty list and clears the mutable bit; builder mode
        // empties the field builder.
        if (stockDataBuilder_ == null) {
          stockData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          stockDataBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public Builder removeStockData(int index) {
        // Removes one element and shifts later ones down: removing index 0 from [A, B, C] leaves
        // [B, C].
        if (stockDataBuilder_ == null) {
          ensureStockDataIsMutable();
          stockData_.remove(index);
          onChanged();
        } else {
          stockDataBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public ConstituentStock.Builder getStockDataBuilder(
          int index) {
        // Switches to builder mode if needed; the returned nested builder stays linked, so its
        // edits appear in this builder's next build.
        return getStockDataFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public ConstituentStockOrBuilder getStockDataOrBuilder(
          int index) {
        // Plain mode returns the stored message; builder mode may return a live nested builder.
        if (stockDataBuilder_ == null) {
          return stockData_.get(index);  } else {
          return stockDataBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public List<? extends ConstituentStockOrBuilder> 
           getStockDataOrBuilderList() {
        // Builder mode returns views that may be live builders; plain mode returns a read-only
        // view of the list.
        if (stockDataBuilder_ != null) {
          return stockDataBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(stockData_);
        }
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public ConstituentStock.Builder addStockDataBuilder() {
        // Appends a default element in builder mode and returns its builder for in-place editing.
        return getStockDataFieldBuilder().addBuilder(
            ConstituentStock.getDefaultInstance());
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public ConstituentStock.Builder addStockDataBuilder(
          int index) {
        // Inserts a default element at index in builder mode and returns its builder.
        return getStockDataFieldBuilder().addBuilder(
            index, ConstituentStock.getDefaultInstance());
      }
      /**
       * <code>repeated .quote.ConstituentStock StockData = 4;</code>
       */
      public List<ConstituentStock.Builder> 
           getStockDataBuilderList() {
        // Switches to builder mode and returns a builder for every element.
        return getStockDataFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          ConstituentStock, ConstituentStock.Builder, ConstituentStockOrBuilder> 
          getStockDataFieldBuilder() {
        // Switches to builder mode once: the current list, whether this builder owns it (bit 0x8),
        // the parent for change notices and the clean state are handed over, and stockData_ is set
        // to null so no code path reads the stale list.
        if (stockDataBuilder_ == null) {
          stockDataBuilder_ = new RepeatedFieldBuilder<
              ConstituentStock, ConstituentStock.Builder, ConstituentStockOrBuilder>(
                  stockData_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          stockData_ = null;
        }
        return stockDataBuilder_;
      }
    }
    
    static {
      // Default instance set up when the class initializes; its empty list is what
      // getDefaultInstance callers see.
      defaultInstance = new SectorInfo(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * One descriptor and one reflection table per message type, filled by the static block below;
   * the message classes read them through getDescriptor and internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
    internal_static_quote_CustomSectorListMem_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_quote_CustomSectorListMem_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_quote_SectorPoolMem_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_quote_SectorPoolMem_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_quote_ConstituentStock_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_quote_ConstituentStock_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_quote_SectorInfo_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_quote_SectorInfo_fieldAccessorTable;
  
  /**
   * File-level descriptor; null until the assigner callback in the static block stores it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split across string literals and parsed as a whole, so the pieces
    // must stay byte-for-byte the same and in this order.
    String[] descriptorData = {
      "\n\030quote/customsector.proto\022\005quote\"=\n\023Cus" +
      "tomSectorListMem\022\022\n\nSectorCode\030\001 \001(\t\022\022\n" +
      "\nSectorName\030\002 \001(\t\"\222\001\n\rSectorPoolMem\022\020\n\010" +
      "InstruId\030\001 \001(\t\022\022\n\nExchangeId\030\002 \001(\t\022\020\n\010I" +
      "nstName\030\003 \001(\t\022\022\n\nEnterPrice\030\004 \001(\001\022\021\n\tEn" +
      "terTime\030\005 \001(\003\022\020\n\010PreClose\030\006 \001(\001\022\020\n\010Trad" +
      "eDay\030\007 \001(\t\"<\n\020ConstituentStock\022\022\n\nExcha" +
      "ngeID\030\001 \001(\t\022\024\n\014InstrumentID\030\002 \001(\t\"t\n\nSe" +
      "ctorInfo\022\022\n\nSectorCode\030\001 \001(\t\022\022\n\nSectorN" +
      "ame\030\002 \001(\t\022\022\n\nSectorType\030\003 \001(\005\022*\n\tStockD" +
      "ata\030\004 \003(\0132\027.quote.ConstituentStockB\017\n\rco" +
      "m.yry.quote"
    };
    // Receives the built FileDescriptor and stores it; returning null tells the library there are
    // no extensions to register.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      public ExtensionRegistry assignDescriptors(
          Descriptors.FileDescriptor root) {
        descriptor = root;
        return null;
      }
    };
    // Builds the file descriptor with no dependency files; it must finish before the lookups
    // below, which read the stored descriptor.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message types are fetched by position, so indexes 0 to 3 must follow the order in the
    // descriptor data: CustomSectorListMem, SectorPoolMem, ConstituentStock, SectorInfo.
    internal_static_quote_CustomSectorListMem_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Field names in declaration order; reflection binds each name to the get, set and has methods
    // of that name on the message and Builder, so renaming an accessor breaks descriptor-based
    // access.
    internal_static_quote_CustomSectorListMem_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_quote_CustomSectorListMem_descriptor,
        new String[] { "SectorCode", "SectorName", });
    // Index 1 is SectorPoolMem.
    internal_static_quote_SectorPoolMem_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Seven names, matched to the SectorPoolMem accessors by name.
    internal_static_quote_SectorPoolMem_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_quote_SectorPoolMem_descriptor,
        new String[] { "InstruId", "ExchangeId", "InstName", "EnterPrice", "EnterTime", "PreClose", "TradeDay", });
    // Index 2 is ConstituentStock.
    internal_static_quote_ConstituentStock_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Two names, matched to the ConstituentStock accessors by name.
    internal_static_quote_ConstituentStock_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_quote_ConstituentStock_descriptor,
        new String[] { "ExchangeID", "InstrumentID", });
    // Index 3 is SectorInfo.
    internal_static_quote_SectorInfo_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // StockData is repeated, so its name binds to the list, count and indexed accessors rather
    // than a has method.
    internal_static_quote_SectorInfo_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_quote_SectorInfo_descriptor,
        new String[] { "SectorCode", "SectorName", "SectorType", "StockData", });
  }
}
