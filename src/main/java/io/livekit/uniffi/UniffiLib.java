/*
 * The JNA binding of LiveKit's Rust core (library livekit_uniffi), written from its callers with
 * the functions and signatures they use (JNA direct mapping). The Rust library is not served here,
 * so loading this class fails with JNA's UnsatisfiedLinkError.
 */
package io.livekit.uniffi;

import com.sun.jna.Native;

/**
 * Each native method is bound by JNA to the library symbol of the same name, so renaming a method
 * here breaks its binding.
 */
public final class UniffiLib {
    /**
     * Assigned only after registration succeeds. If Native.register throws, the static initializer
     * fails, and later accesses to UniffiLib get NoClassDefFoundError.
     */
    public static final UniffiLib INSTANCE;

    static {
        // Registration comes first so that the natives are bound before INSTANCE can be published
        // and called.
        Native.register(UniffiLib.class, "livekit_uniffi");
        INSTANCE = new UniffiLib();
    }

    /**
     * One cleaner for the whole process. TextStreamReader registers each instance with it,
     * together with a FreeHandleTask that frees that instance's handle.
     */
    private static final UniffiCleaner CLEANER = new NativeCleaner();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private UniffiLib() {
    }

    /**
     * Returns the shared cleaner, the one TextStreamReader uses to schedule freeing its handle.
     */
    public final UniffiCleaner getCleaner() {
        return CLEANER;
    }

    /**
     * The complete calls take a future handle and a status that FutureWaiter checks right after.
     * The four kinds differ only in what they return: a byte, a RustBuffer, a long, or nothing.
     */
    public final native byte ffi_livekit_uniffi_rust_future_complete_i8(long p0, UniffiRustCallStatus p1);

    public final native RustBuffer.ByValue ffi_livekit_uniffi_rust_future_complete_rust_buffer(long p0, UniffiRustCallStatus p1);

    public final native long ffi_livekit_uniffi_rust_future_complete_u64(long p0, UniffiRustCallStatus p1);

    public final native void ffi_livekit_uniffi_rust_future_complete_void(long p0, UniffiRustCallStatus p1);

    /**
     * The free calls take only the future handle and report no status. FutureWaiter invokes its
     * free in a finally after completion, once per completed future.
     */
    public final native void ffi_livekit_uniffi_rust_future_free_i8(long p0);

    public final native void ffi_livekit_uniffi_rust_future_free_rust_buffer(long p0);

    public final native void ffi_livekit_uniffi_rust_future_free_u64(long p0);

    public final native void ffi_livekit_uniffi_rust_future_free_void(long p0);

    /**
     * The poll calls match FutureWaiter.poll: the future handle, the continuation callback
     * singleton, and the handle just inserted into continuationHandleMap, which the callback hands
     * back with the poll byte.
     */
    public final native void ffi_livekit_uniffi_rust_future_poll_i8(long p0, UniffiRustFutureContinuationCallback p1, long p2);

    public final native void ffi_livekit_uniffi_rust_future_poll_rust_buffer(long p0, UniffiRustFutureContinuationCallback p1, long p2);

    public final native void ffi_livekit_uniffi_rust_future_poll_u64(long p0, UniffiRustFutureContinuationCallback p1, long p2);

    public final native void ffi_livekit_uniffi_rust_future_poll_void(long p0, UniffiRustFutureContinuationCallback p1, long p2);

    /**
     * The clone calls take a handle and a status and return a new handle.
     * TextStreamReader.cloneHandle shows the calling pattern: reject handle 0, clone, check the
     * status, return the new value.
     */
    public final native long uniffi_livekit_uniffi_fn_clone_bytestreamreader(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_bytestreamwriter(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_datatrackstream(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_incomingdatastreammanager(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_incomingdatastreammanagerdelegate(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_incomingstreamqueue(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_localdatatrack(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_localdatatrackmanager(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_localdatatrackmanagerdelegate(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_outgoingdatastreammanager(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_outgoingdatastreammanagerdelegate(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_outgoingpacketqueue(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_remotedatatrack(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_remotedatatrackmanagerdelegate(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_remoteparticipantregistrydelegate(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_clone_textstreamwriter(long p0, UniffiRustCallStatus p1);

    /**
     * The free calls release one handle each. FreeHandleTask shows the calling pattern: skip
     * handle 0, free, then check the status.
     */
    public final native void uniffi_livekit_uniffi_fn_free_bytestreamreader(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_bytestreamwriter(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_datatrackstream(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_incomingdatastreammanager(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_incomingdatastreammanagerdelegate(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_incomingstreamqueue(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_localdatatrack(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_localdatatrackmanager(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_localdatatrackmanagerdelegate(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_outgoingdatastreammanager(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_outgoingdatastreammanagerdelegate(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_outgoingpacketqueue(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_remotedatatrack(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_remotedatatrackmanagerdelegate(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_remoteparticipantregistrydelegate(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_textstreamwriter(long p0, UniffiRustCallStatus p1);

    /**
     * Synchronous getters return a RustBuffer.ByValue, whose bytes a caller can view big-endian
     * through asByteBuffer, with errors reported through the status argument.
     */
    public final native RustBuffer.ByValue uniffi_livekit_uniffi_fn_method_bytestreamreader_info(long p0, UniffiRustCallStatus p1);

    /**
     * Unlike the synchronous methods, this takes no call status and returns a long, the shape
     * rustCallAsync takes as its future argument. The same holds for every handle-only method
     * returning long below.
     */
    public final native long uniffi_livekit_uniffi_fn_method_bytestreamreader_next(long p0);

    public final native long uniffi_livekit_uniffi_fn_method_bytestreamreader_read_all(long p0);

    /**
     * Like the other handle-only calls, this returns a long and gets no status; errors can only
     * surface at the matching complete step.
     */
    public final native long uniffi_livekit_uniffi_fn_method_bytestreamwriter_close(long p0);

    public final native long uniffi_livekit_uniffi_fn_method_bytestreamwriter_close_with_reason(long p0, RustBuffer.ByValue p1);

    public final native RustBuffer.ByValue uniffi_livekit_uniffi_fn_method_bytestreamwriter_info(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_method_bytestreamwriter_is_open(long p0);

    public final native long uniffi_livekit_uniffi_fn_method_bytestreamwriter_write(long p0, RustBuffer.ByValue p1);

    public final native long uniffi_livekit_uniffi_fn_method_datatrackstream_next(long p0);

    /**
     * Void methods with a status argument return nothing; their only outcome is the status, which
     * the caller passes to checkCallStatus.
     */
    public final native void uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_abort_all_streams(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_abort_streams_from(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    /**
     * Although it is a count, this takes no status and returns a long, the same shape as the
     * asynchronous calls around it.
     */
    public final native long uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_open_stream_count(long p0);

    public final native void uniffi_livekit_uniffi_fn_method_incomingdatastreammanagerdelegate_on_byte_stream_opened(long p0, long p1, RustBuffer.ByValue p2, UniffiRustCallStatus p3);

    public final native void uniffi_livekit_uniffi_fn_method_incomingdatastreammanagerdelegate_on_stream_closed(long p0, RustBuffer.ByValue p1, RustBuffer.ByValue p2, UniffiRustCallStatus p3);

    public final native void uniffi_livekit_uniffi_fn_method_incomingstreamqueue_close(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_method_incomingstreamqueue_next_closed_stream(long p0);

    public final native long uniffi_livekit_uniffi_fn_method_incomingstreamqueue_next_opened_stream(long p0);

    public final native RustBuffer.ByValue uniffi_livekit_uniffi_fn_method_localdatatrack_info(long p0, UniffiRustCallStatus p1);

    /**
     * The result comes back as a single byte, with the status as the only error channel.
     */
    public final native byte uniffi_livekit_uniffi_fn_method_localdatatrack_is_published(long p0, UniffiRustCallStatus p1);

    /**
     * The RustBuffer argument carries the pushed data by value, and any rejection comes back
     * through the status.
     */
    public final native void uniffi_livekit_uniffi_fn_method_localdatatrack_try_push(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    public final native void uniffi_livekit_uniffi_fn_method_localdatatrack_unpublish(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_method_localdatatrack_wait_for_unpublish(long p0);

    /**
     * Both SFU response handlers take one RustBuffer and report only through the status.
     */
    public final native void uniffi_livekit_uniffi_fn_method_localdatatrackmanager_handle_sfu_publish_response(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    public final native void uniffi_livekit_uniffi_fn_method_localdatatrackmanager_handle_sfu_request_response(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    public final native long uniffi_livekit_uniffi_fn_method_localdatatrackmanager_publish_responses_for_sync_state(long p0);

    public final native long uniffi_livekit_uniffi_fn_method_localdatatrackmanager_publish_track(long p0, RustBuffer.ByValue p1);

    public final native void uniffi_livekit_uniffi_fn_method_localdatatrackmanager_republish_tracks(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_method_localdatatrackmanagerdelegate_on_packets_available(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    public final native void uniffi_livekit_uniffi_fn_method_localdatatrackmanagerdelegate_on_signal_request(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    /**
     * Unlike the local-track delegate's void counterpart, this outgoing-delegate call takes no
     * status and returns a long, the asynchronous shape.
     */
    public final native long uniffi_livekit_uniffi_fn_method_outgoingdatastreammanagerdelegate_on_packets_available(long p0, RustBuffer.ByValue p1);

    public final native void uniffi_livekit_uniffi_fn_method_outgoingpacketqueue_close(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_method_outgoingpacketqueue_next_packets(long p0);

    public final native RustBuffer.ByValue uniffi_livekit_uniffi_fn_method_remotedatatrack_info(long p0, UniffiRustCallStatus p1);

    public final native byte uniffi_livekit_uniffi_fn_method_remotedatatrack_is_published(long p0, UniffiRustCallStatus p1);

    public final native RustBuffer.ByValue uniffi_livekit_uniffi_fn_method_remotedatatrack_publisher_identity(long p0, UniffiRustCallStatus p1);

    /**
     * Takes the lowered options buffer. PipelineOptionsConverter writes zero bytes, so this buffer
     * can be empty.
     */
    public final native void uniffi_livekit_uniffi_fn_method_remotedatatrack_set_pipeline_options(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    public final native long uniffi_livekit_uniffi_fn_method_remotedatatrack_subscribe(long p0);

    /**
     * Takes the lowered options buffer. SubscribeOptionsConverter writes zero bytes for it, and
     * the call still returns an asynchronous long.
     */
    public final native long uniffi_livekit_uniffi_fn_method_remotedatatrack_subscribe_with_options(long p0, RustBuffer.ByValue p1);

    public final native long uniffi_livekit_uniffi_fn_method_remotedatatrack_wait_for_unpublish(long p0);

    public final native void uniffi_livekit_uniffi_fn_method_remotedatatrackmanagerdelegate_on_signal_request(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    public final native void uniffi_livekit_uniffi_fn_method_remotedatatrackmanagerdelegate_on_track_unpublished(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    /**
     * Returns a RustBuffer for the given identity, with failures reported in the status.
     */
    public final native RustBuffer.ByValue uniffi_livekit_uniffi_fn_method_remoteparticipantregistrydelegate_remote_capabilities(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    /**
     * Returns a plain int, unlike the buffer-returning registry calls next to it.
     */
    public final native int uniffi_livekit_uniffi_fn_method_remoteparticipantregistrydelegate_remote_client_protocol(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    public final native RustBuffer.ByValue uniffi_livekit_uniffi_fn_method_remoteparticipantregistrydelegate_remote_identities(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_method_textstreamwriter_close(long p0);

    public final native long uniffi_livekit_uniffi_fn_method_textstreamwriter_close_with_reason(long p0, RustBuffer.ByValue p1);

    public final native RustBuffer.ByValue uniffi_livekit_uniffi_fn_method_textstreamwriter_info(long p0, UniffiRustCallStatus p1);

    public final native long uniffi_livekit_uniffi_fn_method_textstreamwriter_is_open(long p0);

    public final native long uniffi_livekit_uniffi_fn_method_textstreamwriter_write(long p0, RustBuffer.ByValue p1);

    /**
     * Called by RustBuffer.Companion.alloc, which checks the status and then rejects a buffer
     * whose data pointer is null.
     */
    public final native RustBuffer.ByValue ffi_livekit_uniffi_rustbuffer_alloc(long size, UniffiRustCallStatus status);

    /**
     * Called by RustBuffer.Companion.free, which checkCallStatus uses to release a panic message
     * after copying it.
     */
    public final native void ffi_livekit_uniffi_rustbuffer_free(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

    /**
     * Each vtable init takes its struct by value. The function pointers in that struct are what
     * the native side calls back into for that delegate interface.
     */
    public final native void uniffi_livekit_uniffi_fn_init_callback_vtable_incomingdatastreammanagerdelegate(
            UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.UniffiByValue vtable);

    public final native void uniffi_livekit_uniffi_fn_init_callback_vtable_localdatatrackmanagerdelegate(
            UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.UniffiByValue vtable);

    public final native void uniffi_livekit_uniffi_fn_init_callback_vtable_remotedatatrackmanagerdelegate(
            UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.UniffiByValue vtable);

    public final native void uniffi_livekit_uniffi_fn_init_callback_vtable_remoteparticipantregistrydelegate(
            UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.UniffiByValue vtable);

    // data-track side
    public final native void uniffi_livekit_uniffi_fn_method_remotedatatrackmanagerdelegate_on_track_published(long p0, long p1, UniffiRustCallStatus p2);

    /**
     * Constructors take a long and a RustBuffer and return the new object's handle, checked
     * through the status.
     */
    public final native long uniffi_livekit_uniffi_fn_constructor_localdatatrackmanager_new(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    // stream side
    public final native long uniffi_livekit_uniffi_fn_clone_textstreamreader(long p0, UniffiRustCallStatus p1);

    public final native void uniffi_livekit_uniffi_fn_free_textstreamreader(long p0, UniffiRustCallStatus p1);

    /**
     * Takes two buffers by value and returns only a status.
     */
    public final native void uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_handle_packet_received(long p0, RustBuffer.ByValue p1, RustBuffer.ByValue p2, UniffiRustCallStatus p3);

    /**
     * Same constructor shape as the local data-track manager: a long and a RustBuffer in, a handle
     * out.
     */
    public final native long uniffi_livekit_uniffi_fn_constructor_incomingdatastreammanager_new(long p0, RustBuffer.ByValue p1, UniffiRustCallStatus p2);

    /**
     * Same shape as the byte-stream variant: a reader handle and an identity buffer, checked
     * through the status.
     */
    public final native void uniffi_livekit_uniffi_fn_method_incomingdatastreammanagerdelegate_on_text_stream_opened(long p0, long p1, RustBuffer.ByValue p2, UniffiRustCallStatus p3);

    /**
     * This delegate's method callback takes a future-complete callback and its data instead of a
     * status, so its answer reaches the native side asynchronously.
     */
    public final native void uniffi_livekit_uniffi_fn_init_callback_vtable_outgoingdatastreammanagerdelegate(
            UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate.UniffiByValue vtable);

    /**
     * This constructor takes two longs and no buffer, unlike the other two constructors.
     */
    public final native long uniffi_livekit_uniffi_fn_constructor_outgoingdatastreammanager_new(long p0, long p1, UniffiRustCallStatus p2);

    /**
     * The send and stream calls take the manager handle and lowered buffers, get no status, and
     * return a long for rustCallAsync to await.
     */
    public final native long uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_bytes(long p0, RustBuffer.ByValue p1, RustBuffer.ByValue p2);

    public final native long uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_file(long p0, RustBuffer.ByValue p1, RustBuffer.ByValue p2);

    public final native long uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_text(long p0, RustBuffer.ByValue p1, RustBuffer.ByValue p2);

    public final native long uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_stream_bytes(long p0, RustBuffer.ByValue p1);

    /**
     * Same shape as stream_bytes: a single options buffer in, an asynchronous long out.
     */
    public final native long uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_stream_text(long p0, RustBuffer.ByValue p1);
}
