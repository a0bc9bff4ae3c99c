/*
 * Lock-free helpers for a linked list of segments and nodes reached through atomic arrays,
 * references or field updaters. The addIf family adds a delta to an int only while a predicate
 * accepts the current value. findSegment walks next links from a start segment, creating and
 * linking missing segments, and the updateSegment and advance families then move a shared
 * reference forward to that segment, never backward, counting references with tryIncPointers and
 * decPointers and calling cleanPrev when decPointers reports true. A next link equal to CLOSED
 * ends any walk.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SegmentOps {

    public static final int SEGMENT_SIZE = 16;
    /**
     * Sentinel compared by identity; closed() returns this same instance, so findSegment and
     * findLastNode detect a closed list with ==.
     */
    public static final Marker2 CLOSED = new Marker2("CLOSED");

    public static final Marker2 closed() {
        return CLOSED;
    }

    /**
     * Read, test, then compare-and-set to current+delta; a failed CAS rereads and tests again, so
     * the predicate always judges the newest value. Example: delta 1, value 3, predicate v<4
     * passes and the CAS sets 4; if another thread had already made it 4, the CAS fails, the retry
     * tests 4 and returns false without changing anything.
     */
    public static final boolean addIfArray(AtomicIntegerArray atomicIntegerArray, int index, int delta, OneArgFunction<? super Integer, Boolean> predicate) {
        int current;
        do {
            current = atomicIntegerArray.get(index);
            if (!predicate.invoke(current).booleanValue()) {
                return false;
            }
        } while (!atomicIntegerArray.compareAndSet(index, current, current + delta));
        return true;
    }

    /**
     * Same loop as addIfArray, applied to the int field of instance reached through the updater.
     */
    public static final boolean addIfFieldUpdater(AtomicIntegerFieldUpdater atomicIntegerFieldUpdater, Object instance, int delta, OneArgFunction<? super Integer, Boolean> predicate) {
        int current;
        do {
            current = atomicIntegerFieldUpdater.get(instance);
            if (!predicate.invoke(current).booleanValue()) {
                return false;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(instance, current, current + delta));
        return true;
    }

    /**
     * Same loop as addIfArray, applied to a single AtomicInteger.
     */
    public static final boolean addIfAtomic(AtomicInteger atomicInteger, int delta, OneArgFunction<? super Integer, Boolean> predicate) {
        int current;
        do {
            current = atomicInteger.get();
            if (!predicate.invoke(current).booleanValue()) {
                return false;
            }
        } while (!atomicInteger.compareAndSet(current, current + delta));
        return true;
    }

    // Walks to the last node and returns it once it is marked closed or already followed by CLOSED.
    public static final <N extends Node<N>> N findLastNode(N node) {
        while (true) {
            Object next = Node.nextOf(node);
            if (next == closed()) {
                return node;
            }
            Node nextNode = (Node) next;
            if (nextNode == null) {
                // markAsClosed failing means another thread changed this node's link meanwhile, so
                // the loop rereads next from the same node.
                if (node.markAsClosed()) {
                    return node;
                }
                continue;
            }
            node = (N) nextNode;
        }
    }

    /**
     * Finds or creates the segment with at least the given id, then moves array slot index forward
     * to it; returns findSegment's wrapped result, which may hold CLOSED.
     */
    public static final <S extends Segment<S>> Object updateSegmentInArray(AtomicReferenceArray atomicReferenceArray, int index, long id, S start, TwoArgFunction<? super Long, ? super S, ? extends S> createNewSegment) {
        while (true) {
            Object result = findSegment(start, id, createNewSegment);
            if (ResultUtils.isClosed(result)) {
                return result;
            }
            Segment newSegment = ResultUtils.unwrap(result);
            while (true) {
                Segment segment = (Segment) atomicReferenceArray.get(index);
                // The slot is never moved backward: if it already holds this segment or a later
                // one, the found result is returned unchanged.
                if (segment.id >= newSegment.id) {
                    return result;
                }
                // tryIncPointers failing means the found segment can no longer be referenced, so
                // the outer loop runs findSegment again from start, which passes over removed
                // segments.
                if (!newSegment.tryIncPointers()) {
                    break;
                }
                if (atomicReferenceArray.compareAndSet(index, segment, newSegment)) {
                    // The slot's reference to the replaced segment is released, and cleanPrev runs
                    // only when decPointers reports true.
                    if (segment.decPointers()) {
                        segment.cleanPrev();
                    }
                    return result;
                }
                // The CAS lost to another writer: undo the increment taken on the new segment,
                // then reread the slot.
                if (newSegment.decPointers()) {
                    newSegment.cleanPrev();
                }
            }
        }
    }

    /**
     * Same algorithm as updateSegmentInArray, on the field of instance reached through the
     * updater.
     */
    public static final <S extends Segment<S>> Object updateSegmentInField(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object instance, long id, S start, TwoArgFunction<? super Long, ? super S, ? extends S> createNewSegment) {
        while (true) {
            Object result = findSegment(start, id, createNewSegment);
            if (ResultUtils.isClosed(result)) {
                return result;
            }
            Segment newSegment = ResultUtils.unwrap(result);
            while (true) {
                Segment segment = (Segment) atomicReferenceFieldUpdater.get(instance);
                if (segment.id >= newSegment.id) {
                    return result;
                }
                if (!newSegment.tryIncPointers()) {
                    break;
                }
                if (atomicReferenceFieldUpdater.compareAndSet(instance, segment, newSegment)) {
                    if (segment.decPointers()) {
                        segment.cleanPrev();
                    }
                    return result;
                }
                if (newSegment.decPointers()) {
                    newSegment.cleanPrev();
                }
            }
        }
    }

    /**
     * Same algorithm as updateSegmentInArray, on a single AtomicReference.
     */
    public static final <S extends Segment<S>> Object updateSegmentInRef(AtomicReference atomicReference, long id, S start, TwoArgFunction<? super Long, ? super S, ? extends S> createNewSegment) {
        while (true) {
            Object result = findSegment(start, id, createNewSegment);
            if (ResultUtils.isClosed(result)) {
                return result;
            }
            Segment newSegment = ResultUtils.unwrap(result);
            while (true) {
                Segment segment = (Segment) atomicReference.get();
                if (segment.id >= newSegment.id) {
                    return result;
                }
                if (!newSegment.tryIncPointers()) {
                    break;
                }
                if (atomicReference.compareAndSet(segment, newSegment)) {
                    if (segment.decPointers()) {
                        segment.cleanPrev();
                    }
                    return result;
                }
                if (newSegment.decPointers()) {
                    newSegment.cleanPrev();
                }
            }
        }
    }

    // Follows next links from start, creating missing segments, until one with at least the given id is reached.
    public static final <S extends Segment<S>> Object findSegment(S start, long id, TwoArgFunction<? super Long, ? super S, ? extends S> createNewSegment) {
        // A removed segment is passed over even when its id is high enough, so on exit the segment
        // had the wanted id or more and was not removed when last checked.
        while (start.id < id || start.isRemoved()) {
            Object next = Node.nextOf(start);
            if (next == closed()) {
                return ResultUtils.wrap(CLOSED);
            }
            Segment nextSegment = (Segment) next;
            if (nextSegment == null) {
                // The new segment takes the next id after start, for example start.id 5 gives 6,
                // so ids along the list rise by one.
                nextSegment = createNewSegment.invoke(start.id + 1L, start);
                // Losing the link race drops this segment and rereads next, which now holds the
                // segment the other thread linked.
                if (!start.casNext(nextSegment)) {
                    continue;
                }
                // If start was marked removed, cleanPrev runs on it now that it has a successor.
                if (start.isRemoved()) {
                    start.cleanPrev();
                }
            }
            start = (S) nextSegment;
        }
        // Wrapped so callers can test ResultUtils.isClosed before unwrapping the segment.
        return ResultUtils.wrap(start);
    }

    public static final void forEachInArray(AtomicReferenceArray atomicReferenceArray, int index, OneArgFunction<Object, UnitValue> action) {
        while (true) {
            action.invoke(atomicReferenceArray.get(index));
        }
    }

    public static final void forEachInField(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object instance, OneArgFunction<Object, UnitValue> action) {
        while (true) {
            action.invoke(atomicReferenceFieldUpdater.get(instance));
        }
    }

    public static final void forEachInRef(AtomicReference atomicReference, OneArgFunction<Object, UnitValue> action) {
        while (true) {
            action.invoke(atomicReference.get());
        }
    }

    /**
     * Moves slot index forward to the segment to; returns true once the slot holds to or a later
     * segment, and false, changing nothing, when tryIncPointers fails.
     */
    public static final <S extends Segment<S>> boolean advanceInArray(AtomicReferenceArray atomicReferenceArray, int index, S to) {
        while (true) {
            Segment segment = (Segment) atomicReferenceArray.get(index);
            if (segment.id >= to.id) {
                return true;
            }
            if (!to.tryIncPointers()) {
                return false;
            }
            if (atomicReferenceArray.compareAndSet(index, segment, to)) {
                if (segment.decPointers()) {
                    segment.cleanPrev();
                }
                return true;
            } else if (to.decPointers()) {
                to.cleanPrev();
            }
        }
    }

    /**
     * Same loop as advanceInArray, on the field of instance reached through the updater.
     */
    public static final <S extends Segment<S>> boolean advanceInField(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object instance, S to) {
        while (true) {
            Segment segment = (Segment) atomicReferenceFieldUpdater.get(instance);
            if (segment.id >= to.id) {
                return true;
            }
            if (!to.tryIncPointers()) {
                return false;
            }
            if (atomicReferenceFieldUpdater.compareAndSet(instance, segment, to)) {
                if (segment.decPointers()) {
                    segment.cleanPrev();
                }
                return true;
            } else if (to.decPointers()) {
                to.cleanPrev();
            }
        }
    }

    /**
     * Same loop as advanceInArray, on a single AtomicReference.
     */
    public static final <S extends Segment<S>> boolean advanceInRef(AtomicReference atomicReference, S to) {
        while (true) {
            Segment segment = (Segment) atomicReference.get();
            if (segment.id >= to.id) {
                return true;
            }
            if (!to.tryIncPointers()) {
                return false;
            }
            if (atomicReference.compareAndSet(segment, to)) {
                if (segment.decPointers()) {
                    segment.cleanPrev();
                }
                return true;
            } else if (to.decPointers()) {
                to.cleanPrev();
            }
        }
    }
}
