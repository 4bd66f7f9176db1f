package json;

import com.google.gson.GsonBuilder;

public final class SerializerBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    /** Addresses are written as they are ('=' and '&' not escaped). */
    public void configure() {
        builder.disableHtmlEscaping();
    }

    public Serializer build() {
        return new Serializer(builder.create());
    }
}
