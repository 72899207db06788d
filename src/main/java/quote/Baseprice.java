package quote;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Baseprice {
    private static final Descriptors.Descriptor internal_static_quote_BasePrice_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_quote_BasePrice_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n\u0015quote/baseprice.proto\u0012\u0005quote\"ª\u0001\n\tBa" + "sePrice\u0012\u0011\n\tPriceDay3\u0018\n \u0001(\u0001\u0012\u0011" + "\n\tPriceDay5\u0018\u0001 \u0001(\u0001\u0012\u0012\n\nPriceDay10\u0018\u0002" + " \u0001(\u0001\u0012\u0012\n\nPriceDay20\u0018\u0003 \u0001(\u0001\u0012\u0012\n\nPr" + "iceDay60\u0018\u0004 \u0001(\u0001\u0012\u0013\n\u000bPriceDay120\u0018\u0005 \u0001(\u0001" + "\u0012\u0013\n\u000bPriceDay250\u0018\u0006 \u0001(\u0001\u0012\u0011\n\tPriceYear\u0018\u0007 " + "\u0001(\u0001"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                Baseprice.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_quote_BasePrice_descriptor = Baseprice.getDescriptor().getMessageTypes().get(0);
        internal_static_quote_BasePrice_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Baseprice.internal_static_quote_BasePrice_descriptor, new String[]{"PriceDay3", "PriceDay5", "PriceDay10", "PriceDay20", "PriceDay60", "PriceDay120", "PriceDay250", "PriceYear"});
    }

    private Baseprice() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return Baseprice.descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public interface BasePriceOrBuilder extends MessageOrBuilder {
        boolean hasPriceDay3();

        double getPriceDay3();

        boolean hasPriceDay5();

        double getPriceDay5();

        boolean hasPriceDay10();

        double getPriceDay10();

        boolean hasPriceDay20();

        double getPriceDay20();

        boolean hasPriceDay60();

        double getPriceDay60();

        boolean hasPriceDay120();

        double getPriceDay120();

        boolean hasPriceDay250();

        double getPriceDay250();

        boolean hasPriceYear();

        double getPriceYear();
    }

    public static final class BasePrice extends GeneratedMessage implements BasePriceOrBuilder {
        public static final int PRICEDAY3_FIELD_NUMBER = 10;
        private static final long serialVersionUID = 0L;
        public static final int PRICEDAY5_FIELD_NUMBER = 1;
        public static final int PRICEDAY10_FIELD_NUMBER = 2;
        public static final int PRICEDAY20_FIELD_NUMBER = 3;
        public static final int PRICEDAY60_FIELD_NUMBER = 4;
        public static final int PRICEDAY120_FIELD_NUMBER = 5;
        public static final int PRICEDAY250_FIELD_NUMBER = 6;
        public static final int PRICEYEAR_FIELD_NUMBER = 7;
        public static Parser<BasePrice> PARSER = new AbstractParser<BasePrice>() {
            public Baseprice.BasePrice parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Baseprice.BasePrice(input, extensionRegistry);
            }
        };
        private static final BasePrice defaultInstance = new BasePrice(true);

        static {
            BasePrice.defaultInstance.initFields();
        }

        private int bitField0_;
        private double priceDay5_;
        private double priceDay10_;
        private double priceDay20_;
        private double priceDay60_;
        private double priceDay120_;
        private double priceDay250_;
        private double priceYear_;
        private double priceDay3_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private final UnknownFieldSet unknownFields;

        private BasePrice(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private BasePrice(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private BasePrice(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            parsing:
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                break parsing;
                            case 9:
                                this.bitField0_ |= 2;
                                this.priceDay5_ = input.readDouble();
                                break;
                            case 17:
                                this.bitField0_ |= 4;
                                this.priceDay10_ = input.readDouble();
                                break;
                            case 25:
                                this.bitField0_ |= 8;
                                this.priceDay20_ = input.readDouble();
                                break;
                            case 33:
                                this.bitField0_ |= 16;
                                this.priceDay60_ = input.readDouble();
                                break;
                            case 41:
                                this.bitField0_ |= 32;
                                this.priceDay120_ = input.readDouble();
                                break;
                            case 49:
                                this.bitField0_ |= 64;
                                this.priceDay250_ = input.readDouble();
                                break;
                            case 57:
                                this.bitField0_ |= 128;
                                this.priceYear_ = input.readDouble();
                                break;
                            case 81:
                                this.bitField0_ |= 1;
                                this.priceDay3_ = input.readDouble();
                                break;
                            default:
                                if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    continue;
                                }
                                done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                    throw e;
                }
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

        public static BasePrice getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Baseprice.internal_static_quote_BasePrice_descriptor;
        }

        public static BasePrice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return BasePrice.PARSER.parseFrom(data);
        }

        public static BasePrice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return BasePrice.PARSER.parseFrom(data, extensionRegistry);
        }

        public static BasePrice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return BasePrice.PARSER.parseFrom(data);
        }

        public static BasePrice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return BasePrice.PARSER.parseFrom(data, extensionRegistry);
        }

        public static BasePrice parseFrom(InputStream input) throws IOException {
            return BasePrice.PARSER.parseFrom(input);
        }

        public static BasePrice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return BasePrice.PARSER.parseFrom(input, extensionRegistry);
        }

        public static BasePrice parseDelimitedFrom(InputStream input) throws IOException {
            return BasePrice.PARSER.parseDelimitedFrom(input);
        }

        public static BasePrice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return BasePrice.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BasePrice parseFrom(CodedInputStream input) throws IOException {
            return BasePrice.PARSER.parseFrom(input);
        }

        public static BasePrice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return BasePrice.PARSER.parseFrom(input, extensionRegistry);
        }

        public static BasePrice.Builder newBuilder() {
            return BasePrice.Builder.create();
        }

        public static BasePrice.Builder newBuilder(BasePrice prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public BasePrice getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Baseprice.internal_static_quote_BasePrice_fieldAccessorTable.ensureFieldAccessorsInitialized(BasePrice.class, BasePrice.Builder.class);
        }

        public Parser<BasePrice> getParserForType() {
            return BasePrice.PARSER;
        }

        public BasePrice.Builder newBuilderForType() {
            return newBuilder();
        }

        public BasePrice.Builder toBuilder() {
            return newBuilder(this);
        }

        protected BasePrice.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new BasePrice.Builder(parent);
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public boolean hasPriceDay3() {
            return (this.bitField0_ & 1) == 1;
        }

        public double getPriceDay3() {
            return this.priceDay3_;
        }

        public boolean hasPriceDay5() {
            return (this.bitField0_ & 2) == 2;
        }

        public double getPriceDay5() {
            return this.priceDay5_;
        }

        public boolean hasPriceDay10() {
            return (this.bitField0_ & 4) == 4;
        }

        public double getPriceDay10() {
            return this.priceDay10_;
        }

        public boolean hasPriceDay20() {
            return (this.bitField0_ & 8) == 8;
        }

        public double getPriceDay20() {
            return this.priceDay20_;
        }

        public boolean hasPriceDay60() {
            return (this.bitField0_ & 16) == 16;
        }

        public double getPriceDay60() {
            return this.priceDay60_;
        }

        public boolean hasPriceDay120() {
            return (this.bitField0_ & 32) == 32;
        }

        public double getPriceDay120() {
            return this.priceDay120_;
        }

        public boolean hasPriceDay250() {
            return (this.bitField0_ & 64) == 64;
        }

        public double getPriceDay250() {
            return this.priceDay250_;
        }

        public boolean hasPriceYear() {
            return (this.bitField0_ & 128) == 128;
        }

        public double getPriceYear() {
            return this.priceYear_;
        }

        private void initFields() {
            this.priceDay3_ = 0.0D;
            this.priceDay5_ = 0.0D;
            this.priceDay10_ = 0.0D;
            this.priceDay20_ = 0.0D;
            this.priceDay60_ = 0.0D;
            this.priceDay120_ = 0.0D;
            this.priceDay250_ = 0.0D;
            this.priceYear_ = 0.0D;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 2) == 2) {
                output.writeDouble(1, this.priceDay5_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeDouble(2, this.priceDay10_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeDouble(3, this.priceDay20_);
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeDouble(4, this.priceDay60_);
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeDouble(5, this.priceDay120_);
            }

            if ((this.bitField0_ & 64) == 64) {
                output.writeDouble(6, this.priceDay250_);
            }

            if ((this.bitField0_ & 128) == 128) {
                output.writeDouble(7, this.priceYear_);
            }

            if ((this.bitField0_ & 1) == 1) {
                output.writeDouble(10, this.priceDay3_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeDoubleSize(1, this.priceDay5_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeDoubleSize(2, this.priceDay10_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeDoubleSize(3, this.priceDay20_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeDoubleSize(4, this.priceDay60_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeDoubleSize(5, this.priceDay120_);
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeDoubleSize(6, this.priceDay250_);
                }

                if ((this.bitField0_ & 128) == 128) {
                    size += CodedOutputStream.computeDoubleSize(7, this.priceYear_);
                }

                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeDoubleSize(10, this.priceDay3_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<BasePrice.Builder> implements Baseprice.BasePriceOrBuilder {
            private int bitField0_;
            private double priceDay3_;
            private double priceDay5_;
            private double priceDay10_;
            private double priceDay20_;
            private double priceDay60_;
            private double priceDay120_;
            private double priceDay250_;
            private double priceYear_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Baseprice.internal_static_quote_BasePrice_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Baseprice.internal_static_quote_BasePrice_fieldAccessorTable.ensureFieldAccessorsInitialized(BasePrice.class, BasePrice.Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private static BasePrice.Builder create() {
                return new BasePrice.Builder();
            }

            public BasePrice.Builder clear() {
                super.clear();
                this.priceDay3_ = 0.0D;
                this.bitField0_ &= -2;
                this.priceDay5_ = 0.0D;
                this.bitField0_ &= -3;
                this.priceDay10_ = 0.0D;
                this.bitField0_ &= -5;
                this.priceDay20_ = 0.0D;
                this.bitField0_ &= -9;
                this.priceDay60_ = 0.0D;
                this.bitField0_ &= -17;
                this.priceDay120_ = 0.0D;
                this.bitField0_ &= -33;
                this.priceDay250_ = 0.0D;
                this.bitField0_ &= -65;
                this.priceYear_ = 0.0D;
                this.bitField0_ &= -129;
                return this;
            }

            public BasePrice.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Baseprice.internal_static_quote_BasePrice_descriptor;
            }

            public BasePrice getDefaultInstanceForType() {
                return BasePrice.getDefaultInstance();
            }

            public BasePrice build() {
                BasePrice result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public BasePrice buildPartial() {
                BasePrice result = new BasePrice(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.priceDay3_ = this.priceDay3_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.priceDay5_ = this.priceDay5_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.priceDay10_ = this.priceDay10_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.priceDay20_ = this.priceDay20_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.priceDay60_ = this.priceDay60_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.priceDay120_ = this.priceDay120_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }

                result.priceDay250_ = this.priceDay250_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }

                result.priceYear_ = this.priceYear_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public BasePrice.Builder mergeFrom(Message other) {
                if (other instanceof BasePrice) {
                    return this.mergeFrom((BasePrice) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public BasePrice.Builder mergeFrom(BasePrice other) {
                if (other == BasePrice.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasPriceDay3()) {
                        this.setPriceDay3(other.getPriceDay3());
                    }

                    if (other.hasPriceDay5()) {
                        this.setPriceDay5(other.getPriceDay5());
                    }

                    if (other.hasPriceDay10()) {
                        this.setPriceDay10(other.getPriceDay10());
                    }

                    if (other.hasPriceDay20()) {
                        this.setPriceDay20(other.getPriceDay20());
                    }

                    if (other.hasPriceDay60()) {
                        this.setPriceDay60(other.getPriceDay60());
                    }

                    if (other.hasPriceDay120()) {
                        this.setPriceDay120(other.getPriceDay120());
                    }

                    if (other.hasPriceDay250()) {
                        this.setPriceDay250(other.getPriceDay250());
                    }

                    if (other.hasPriceYear()) {
                        this.setPriceYear(other.getPriceYear());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public BasePrice.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                BasePrice parsedMessage = null;

                try {
                    parsedMessage = BasePrice.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BasePrice) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasPriceDay3() {
                return (this.bitField0_ & 1) == 1;
            }

            public double getPriceDay3() {
                return this.priceDay3_;
            }

            public BasePrice.Builder setPriceDay3(double value) {
                this.bitField0_ |= 1;
                this.priceDay3_ = value;
                this.onChanged();
                return this;
            }

            public BasePrice.Builder clearPriceDay3() {
                this.bitField0_ &= -2;
                this.priceDay3_ = 0.0D;
                this.onChanged();
                return this;
            }

            public boolean hasPriceDay5() {
                return (this.bitField0_ & 2) == 2;
            }

            public double getPriceDay5() {
                return this.priceDay5_;
            }

            public BasePrice.Builder setPriceDay5(double value) {
                this.bitField0_ |= 2;
                this.priceDay5_ = value;
                this.onChanged();
                return this;
            }

            public BasePrice.Builder clearPriceDay5() {
                this.bitField0_ &= -3;
                this.priceDay5_ = 0.0D;
                this.onChanged();
                return this;
            }

            public boolean hasPriceDay10() {
                return (this.bitField0_ & 4) == 4;
            }

            public double getPriceDay10() {
                return this.priceDay10_;
            }

            public BasePrice.Builder setPriceDay10(double value) {
                this.bitField0_ |= 4;
                this.priceDay10_ = value;
                this.onChanged();
                return this;
            }

            public BasePrice.Builder clearPriceDay10() {
                this.bitField0_ &= -5;
                this.priceDay10_ = 0.0D;
                this.onChanged();
                return this;
            }

            public boolean hasPriceDay20() {
                return (this.bitField0_ & 8) == 8;
            }

            public double getPriceDay20() {
                return this.priceDay20_;
            }

            public BasePrice.Builder setPriceDay20(double value) {
                this.bitField0_ |= 8;
                this.priceDay20_ = value;
                this.onChanged();
                return this;
            }

            public BasePrice.Builder clearPriceDay20() {
                this.bitField0_ &= -9;
                this.priceDay20_ = 0.0D;
                this.onChanged();
                return this;
            }

            public boolean hasPriceDay60() {
                return (this.bitField0_ & 16) == 16;
            }

            public double getPriceDay60() {
                return this.priceDay60_;
            }

            public BasePrice.Builder setPriceDay60(double value) {
                this.bitField0_ |= 16;
                this.priceDay60_ = value;
                this.onChanged();
                return this;
            }

            public BasePrice.Builder clearPriceDay60() {
                this.bitField0_ &= -17;
                this.priceDay60_ = 0.0D;
                this.onChanged();
                return this;
            }

            public boolean hasPriceDay120() {
                return (this.bitField0_ & 32) == 32;
            }

            public double getPriceDay120() {
                return this.priceDay120_;
            }

            public BasePrice.Builder setPriceDay120(double value) {
                this.bitField0_ |= 32;
                this.priceDay120_ = value;
                this.onChanged();
                return this;
            }

            public BasePrice.Builder clearPriceDay120() {
                this.bitField0_ &= -33;
                this.priceDay120_ = 0.0D;
                this.onChanged();
                return this;
            }

            public boolean hasPriceDay250() {
                return (this.bitField0_ & 64) == 64;
            }

            public double getPriceDay250() {
                return this.priceDay250_;
            }

            public BasePrice.Builder setPriceDay250(double value) {
                this.bitField0_ |= 64;
                this.priceDay250_ = value;
                this.onChanged();
                return this;
            }

            public BasePrice.Builder clearPriceDay250() {
                this.bitField0_ &= -65;
                this.priceDay250_ = 0.0D;
                this.onChanged();
                return this;
            }

            public boolean hasPriceYear() {
                return (this.bitField0_ & 128) == 128;
            }

            public double getPriceYear() {
                return this.priceYear_;
            }

            public BasePrice.Builder setPriceYear(double value) {
                this.bitField0_ |= 128;
                this.priceYear_ = value;
                this.onChanged();
                return this;
            }

            public BasePrice.Builder clearPriceYear() {
                this.bitField0_ &= -129;
                this.priceYear_ = 0.0D;
                this.onChanged();
                return this;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }

            }
        }
    }
}
