package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** The "varioqub" session extra: the metrics API key (field 1) and the experiment event ids (field 2). */
public final class SessionExtras extends MessageNano {

    public String apiKey = "";
    public long[] eventIds = new long[0];

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!apiKey.isEmpty()) {
            output.writeString(1, apiKey);
        }
        for (long id : eventIds) {
            output.writeInt64(2, id);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!apiKey.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, apiKey);
        }
        for (long id : eventIds) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, id);
        }
        return size;
    }

    @Override
    public SessionExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 10) {
                apiKey = input.readString();
            } else if (tag == 16) {
                eventIds = Arrays.copyOf(eventIds, eventIds.length + 1);
                eventIds[eventIds.length - 1] = input.readInt64();
            } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
