/*
 * Acts as a Retrofit converter factory: it asks Retrofit's protobuf converter factory for a
 * converter and, when one is given, wraps it in a small pass-through class. The wrappers forward
 * every call unchanged, so parsing and serializing behave exactly as the protobuf factory's own
 * converters do. When the protobuf factory declines a type, this factory returns null too, which
 * lets Retrofit try the next registered factory.
 */
package com.belromex.library.provider.probufconverter;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.protobuf.ProtoConverterFactory;

public class ProtoConverterFactoryProxy<T extends MessageLite> extends Converter.Factory {

	private final ProtoConverterFactory protoConverterFactory;

	private static final String TAG = "OkHttp";

	public ProtoConverterFactoryProxy() {
		protoConverterFactory = ProtoConverterFactory.create();
	}

	/**
	 * The extension registry is handed to the protobuf factory for use when it parses response
	 * messages, and null is accepted.
	 */
	public ProtoConverterFactoryProxy(
			@Nullable ExtensionRegistryLite registry) {
		protoConverterFactory = ProtoConverterFactory.createWithRegistry(registry);
	}

	@Override
	public @Nullable
	Converter<ResponseBody, ?> responseBodyConverter(Type type,
			Annotation[] annotations, Retrofit retrofit) {
		Converter<ResponseBody, ?> delegate =
				protoConverterFactory.responseBodyConverter(type, annotations, retrofit);
		if (delegate == null) {
			return null;
		}
		return new YryProtoResponseBodyConverterProxy<T>(delegate);
	}

	@SuppressWarnings("unchecked")
	@Override
	public @Nullable
	Converter<?, RequestBody> requestBodyConverter(Type type,
			Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		Converter<?, RequestBody> delegate =
				protoConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
		if (delegate == null) {
			return null;
		}
		// This cast is unchecked and erased at run time, so it only changes the static type the
		// wrapper sees.
		return new YryProtoRequestBodyConverterProxy<T>((Converter<T, RequestBody>) delegate);
	}

	private static class YryProtoResponseBodyConverterProxy<T extends MessageLite> implements Converter<ResponseBody, T> {
		private final Converter<ResponseBody, ?> responseBodyConverter;

		public YryProtoResponseBodyConverterProxy(Converter<ResponseBody, ?>  responseBodyConverter) {
			this.responseBodyConverter = responseBodyConverter;
		}

		@SuppressWarnings("unchecked")
		@Override
		public T convert(ResponseBody value) throws IOException {
			// Erasure makes this cast do nothing at run time, so a result of another message type
			// would fail only where the caller uses it as T.
			return (T) responseBodyConverter.convert(value);
		}
	}

	private static class YryProtoRequestBodyConverterProxy<T extends MessageLite> implements Converter<T, RequestBody> {
		private final Converter<T, RequestBody> requestBodyConverter;

		public YryProtoRequestBodyConverterProxy(Converter<T, RequestBody> requestBodyConverter) {
			this.requestBodyConverter = requestBodyConverter;
		}

		@Override
		public RequestBody convert(T value) throws IOException {
			return requestBodyConverter.convert(value);
		}
	}
}
