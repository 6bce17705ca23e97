/*
 * Drives the Firestore Write stream. start clears handshakeComplete, so the first reply on each
 * stream is treated as the handshake and reported through onHandshakeComplete. Every later reply
 * resets the backoff and is decoded into a commit version and one ChangeResult per write for
 * onWriteResponse. writeMutations is allowed only on an open stream after the handshake; it turns
 * each DocumentWrite into a WriteOp and attaches the stream token from the last reply.
 * handshakeComplete and lastStreamToken carry state between replies and requests, and tearDown
 * sends an empty write only when the handshake has finished.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MutationWriteChannel extends StreamBase<WriteBatchRequest, WriteReply, MutationWriteChannel.Callback> {
    // Stream token used until the server sends one
    public static final ByteString
        DEFAULT_STREAM_TOKEN =
        ByteString.EMPTY;
    // Handshake is done
    public boolean handshakeComplete = false;
    /**
     * Converts versions, timestamps, documents and keys between model and message form, in both
     * directions.
     */
    public final ProtoCodec serializer;
    /**
     * Replaced by the token of every reply and attached to every request that writeMutations
     * builds.
     */
    public ByteString lastStreamToken = DEFAULT_STREAM_TOKEN;

    public MutationWriteChannel(FirestoreClientContext fctx, AsyncScheduler ca, ProtoCodec serializer, MutationWriteChannel.Callback listener) {
        // The two delay kinds select the connection backoff and the idle delay for this stream.
        super(fctx, buildDescriptor(), ca, AsyncScheduler.DelayKind.WRITE_STREAM_CONNECTION_BACKOFF, AsyncScheduler.DelayKind.WRITE_STREAM_IDLE, listener);
        this.serializer = serializer;
    }

    /**
     * Builds the shared Write method descriptor on first use and caches it in
     * RpcMethods.writeMethod. The second read inside the synchronized block keeps two threads that
     * both saw null from building it twice.
     */
    private static RpcMethod<WriteBatchRequest, WriteReply> buildDescriptor() {
        RpcMethod<WriteBatchRequest, WriteReply> result = RpcMethods.writeMethod;
        if (result == null) {
            synchronized (RpcMethods.class) {
                result = RpcMethods.writeMethod;
                if (result == null) {
                    ExtensionLookup extensions = ProtoMarshallers.extensionRegistry;
                    // A bidirectional streaming method named from the service and method names,
                    // with request and reply codecs made from the default message instances.
                    result = new RpcMethod<>(RpcMethod.Kind.BIDI_STREAMING,
                        RpcMethod.fullName("google.firestore.v1.Firestore", "Write"),
                        new ProtoMarshallers.MessageCodec(WriteBatchRequest.defaultInstance()),
                        new ProtoMarshallers.MessageCodec(WriteReply.defaultInstance()), null, false, false, true, null);
                    RpcMethods.writeMethod = result;
                }
            }
        }
        return result;
    }

    @Override
    public void onResponse(Object message) {
        // The token is taken from every reply, the handshake reply included, and goes out with the
        // next request.
        WriteReply writeResponse = (WriteReply) message;
        // Always capture the last stream token.
        this.lastStreamToken = writeResponse.getStreamToken();

        // handshakeComplete is false only for the first reply after start, so exactly that reply
        // triggers onHandshakeComplete.
        if (!this.handshakeComplete) {
            // The first response is the handshake response
            this.handshakeComplete = true;
            ((Callback) this.listener).onHandshakeComplete();
        } else {
            // A write response resets the backoff.
            this.backoff.currentDelayMs = 0L;

            // Decoded once per reply and reused for every write result whose update time is EPOCH.
            VersionStamp commitVersion = serializer.decodeVersion(writeResponse.getCommitTime());
            int count = writeResponse.getWriteResultsCount();
            // One ChangeResult per write result, in the order the reply lists them.
            ArrayList<ChangeResult> results = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                WriteOutcome protoResult = writeResponse.getWriteResult(i);
                VersionStamp version = serializer.decodeVersion(protoResult.getUpdateTime());
                if (VersionStamp.EPOCH.equals(version)) {
                    // An empty update time falls back to the commit version.
                    version = commitVersion;
                }
                // Stays null, not an empty list, when a result has no transform results, so
                // onWriteResponse callers have to handle null.
                ArrayList<ValueMessage> transformResults = null;
                int tfCount = protoResult.getTransformResultsCount();
                if (tfCount > 0) {
                    transformResults = new ArrayList<>(tfCount);
                    for (int j = 0; j < tfCount; j++) {
                        transformResults.add(protoResult.getTransformResult(j));
                    }
                }
                results.add(new ChangeResult(version, transformResults));
            }
            ((Callback) this.listener).onWriteResponse(commitVersion, results);
        }
    }

    @Override
    public void start() {
        // Cleared before super.start so that a reopened stream waits for a new handshake;
        // otherwise its first reply would be decoded as a write response.
        this.handshakeComplete = false;
        super.start();
    }

    @Override
    public void tearDown() {
        // Guarded because writeMutations checks handshakeComplete; without the guard, tearing down
        // before the handshake would break that check.
        if (this.handshakeComplete) {
            // Sends a write request without mutations
            writeMutations(Collections.<DocumentWrite>emptyList());
        }
    }

    /**
     * Serializes the mutations into a write request and sends it on the open stream.
     */
    public void writeMutations(List<DocumentWrite> mutations) {
        // Callers must open the stream and wait for onHandshakeComplete first; tearDown keeps to
        // this order through its guard.
        Checks.check(isOpen(), "Writing mutations requires an opened stream");
        Checks.check(this.handshakeComplete, "Handshake must be complete before writing mutations");

        // One WriteOp is added per mutation, in list order; an empty list gives a request that
        // carries only the stream token.
        LiteMessage.Builder request = WriteBatchRequest.newBuilder();
        for (DocumentWrite mutation : mutations) {
            LiteMessage.Builder write = WriteOp.newBuilder();
            // A set write sends the whole encoded document as an update, with no mask.
            if (mutation instanceof SetWrite) {
                DocumentMessage document = serializer.encodeDocument(mutation.key, ((SetWrite) mutation).value);
                // copyOnWrite is called before every direct write to a builder's instance in this
                // method; keep that pairing when adding setters.
                write.copyOnWrite();
                WriteOp.setUpdate((WriteOp) write.instance, document);
            } else if (mutation instanceof PatchWrite) {
                DocKey key = mutation.key;
                PatchWrite patch = (PatchWrite) mutation;
                DocumentMessage document = serializer.encodeDocument(key, patch.value);
                write.copyOnWrite();
                WriteOp.setUpdate((WriteOp) write.instance, document);
                FieldSet mask = patch.mask;
                LiteMessage.Builder maskBuilder = FieldMaskMessage.newBuilder();
                // One mask entry per path in mask.paths, in iteration order, each in its canonical
                // string form.
                for (DottedPath path : mask.paths) {
                    String canonical = path.canonical();
                    maskBuilder.copyOnWrite();
                    FieldMaskMessage.addFieldPath((FieldMaskMessage) maskBuilder.instance, canonical);
                }
                FieldMaskMessage updateMask = (FieldMaskMessage) maskBuilder.build();
                write.copyOnWrite();
                WriteOp.setUpdateMask((WriteOp) write.instance, updateMask);
            } else if (mutation instanceof TransformWrite) {
                // A transform write names the document by its encoded key and adds one FieldOp per
                // entry of fieldTransforms, in order.
                TransformWrite transformWrite = (TransformWrite) mutation;
                LiteMessage.Builder transform = TransformMessage.newBuilder();
                String document = serializer.encodeKey(transformWrite.key);
                transform.copyOnWrite();
                TransformMessage.setDocument((TransformMessage) transform.instance, document);
                for (FieldTransformSpec spec : transformWrite.fieldTransforms) {
                    TransformOp operation = spec.operation;
                    TransformMessage.FieldOp fieldOp;
                    // A server-time transform is sent as the REQUEST_TIME server value for its
                    // field.
                    if (operation instanceof ServerTimeOp) {
                        TransformMessage.FieldOp.Builder builder = TransformMessage.FieldOp.newBuilder();
                        builder.setFieldPath(spec.fieldPath.canonical());
                        TransformMessage.FieldOp.ServerValue serverValue = TransformMessage.FieldOp.ServerValue.REQUEST_TIME;
                        builder.copyOnWrite();
                        TransformMessage.FieldOp.setServerValue(builder.instance, serverValue);
                        fieldOp = builder.build();
                    } else if (operation instanceof ArrayOp.Union) {
                        ArrayOp arrayOp = (ArrayOp.Union) operation;
                        TransformMessage.FieldOp.Builder builder = TransformMessage.FieldOp.newBuilder();
                        builder.setFieldPath(spec.fieldPath.canonical());
                        LiteMessage.Builder elements = ArrayMessage.newBuilder();
                        List<ValueMessage> values = arrayOp.elements;
                        elements.copyOnWrite();
                        ArrayMessage.addAllValues((ArrayMessage) elements.instance, values);
                        builder.copyOnWrite();
                        TransformMessage.FieldOp.setAppendMissingElements(builder.instance, (ArrayMessage) elements.build());
                        fieldOp = builder.build();
                    } else if (operation instanceof ArrayOp.Remove) {
                        ArrayOp arrayOp = (ArrayOp.Remove) operation;
                        TransformMessage.FieldOp.Builder builder = TransformMessage.FieldOp.newBuilder();
                        builder.setFieldPath(spec.fieldPath.canonical());
                        LiteMessage.Builder elements = ArrayMessage.newBuilder();
                        List<ValueMessage> values = arrayOp.elements;
                        elements.copyOnWrite();
                        ArrayMessage.addAllValues((ArrayMessage) elements.instance, values);
                        builder.copyOnWrite();
                        TransformMessage.FieldOp.setRemoveAllFromArray(builder.instance, (ArrayMessage) elements.build());
                        fieldOp = builder.build();
                    } else {
                        // IncrementOp is the last accepted kind; any other operation is passed to
                        // Checks.fail.
                        if (!(operation instanceof IncrementOp)) {
                            Checks.fail("Unknown transform: %s", operation);
                            // throw null ends the branch, so fieldOp is assigned on every path
                            // that goes on; if Checks.fail returns, this throws
                            // NullPointerException.
                            throw null;
                        }
                        IncrementOp increment = (IncrementOp) operation;
                        TransformMessage.FieldOp.Builder builder = TransformMessage.FieldOp.newBuilder();
                        builder.setFieldPath(spec.fieldPath.canonical());
                        ValueMessage operand = increment.operand;
                        builder.copyOnWrite();
                        TransformMessage.FieldOp.setIncrement(builder.instance, operand);
                        fieldOp = builder.build();
                    }
                    transform.copyOnWrite();
                    TransformMessage.addFieldTransform((TransformMessage) transform.instance, fieldOp);
                }
                write.copyOnWrite();
                WriteOp.setTransform((WriteOp) write.instance, (TransformMessage) transform.build());
            } else if (mutation instanceof DeleteWrite) {
                String document = serializer.encodeKey(mutation.key);
                write.copyOnWrite();
                WriteOp.setDelete((WriteOp) write.instance, document);
            } else {
                // Verify is the last accepted mutation kind; any other class is passed to
                // Checks.fail.
                if (!(mutation instanceof VerifyWrite)) {
                    Checks.fail("unknown mutation type %s", mutation.getClass());
                    throw null;
                }
                String document = serializer.encodeKey(mutation.key);
                write.copyOnWrite();
                WriteOp.setVerify((WriteOp) write.instance, document);
            }
            // Only a precondition that is not none adds currentDocument to the write.
            if (!mutation.precondition.isNone()) {
                WriteCondition precondition = mutation.precondition;
                Checks.check(!precondition.isNone(), "Can't serialize an empty precondition");
                LiteMessage.Builder condition = PreconditionMessage.newBuilder();
                VersionStamp updateTime = precondition.updateTime;
                PreconditionMessage currentDocument;
                // A set updateTime takes priority over exists; for example, a precondition that
                // has both is sent as an update-time condition.
                if (updateTime != null) {
                    TimestampMessage timestamp = serializer.encodeTimestamp(updateTime);
                    condition.copyOnWrite();
                    PreconditionMessage.setUpdateTime((PreconditionMessage) condition.instance, timestamp);
                    currentDocument = (PreconditionMessage) condition.build();
                } else {
                    Boolean exists = precondition.exists;
                    // A precondition with neither updateTime nor exists is passed to Checks.fail.
                    if (exists == null) {
                        Checks.fail("Unknown Precondition");
                        throw null;
                    }
                    boolean existsValue = exists;
                    condition.copyOnWrite();
                    PreconditionMessage.setExists((PreconditionMessage) condition.instance, existsValue);
                    currentDocument = (PreconditionMessage) condition.build();
                }
                write.copyOnWrite();
                WriteOp.setCurrentDocument((WriteOp) write.instance, currentDocument);
            }
            WriteOp writeOp = (WriteOp) write.build();
            request.copyOnWrite();
            WriteBatchRequest.addWrite((WriteBatchRequest) request.instance, writeOp);
        }

        // DEFAULT_STREAM_TOKEN is sent until the first reply supplies a token.
        ByteString token = this.lastStreamToken;
        request.copyOnWrite();
        WriteBatchRequest.setStreamToken((WriteBatchRequest) request.instance, token);

        // The request, with all writes and the token, goes out through the inherited send.
        send((WriteBatchRequest) request.build());
    }

    /**
     * onHandshakeComplete is called once per start, after the first reply; onWriteResponse is
     * called for each reply after that.
     */
    public interface Callback extends TaskListener {
        void onHandshakeComplete();

        void onWriteResponse(VersionStamp commitVersion, List<ChangeResult> results);
    }
}
