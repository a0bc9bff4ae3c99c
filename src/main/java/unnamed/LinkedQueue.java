/*
 * A lock-free linked queue for the RxJava SimplePlainQueue contract. head holds the newest node
 * and is swapped atomically by each offer; tail holds a sentinel whose next link leads to the
 * oldest unread element. poll moves tail forward with a plain ordered write and no
 * compare-and-set. The queue is empty when both refer to the same node.
 */
package unnamed;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Linked queue of non-null elements: producers swap in the head node, the consumer follows the tail.
 *
 * @param <T> the element type
 */
public final class LinkedQueue<T> implements SimplePlainQueue<T> {
    /**
     * Newest node; each offer swaps its own node in here.
     */
    public final AtomicReference<Node<T>> head;

    public final AtomicReference<Node<T>> tail;



    /**
     * The node's own AtomicReference value is its next link; value is the element, cleared once
     * taken.
     */
    public static final class Node<E> extends AtomicReference<Node<E>> {
        private static final long serialVersionUID = 2404266111789071508L;

        private E value;


        public Node(E value) {
            setValue(value);
        }
        public Node() {

        }

        /**
         * Clearing the value lets the node become the new sentinel without keeping the element
         * reachable.
         */
        public E takeValue() {
            final E val = getValue();
            setValue(null);
            return val;
        }

        public E getValue() {
            return value;
        }

        public Node<E> getNext() {
            return get();
        }

        public void setNext(Node<E> value) {
            lazySet(value);
        }

        public void setValue(E value) {
            this.value = value;
        }
    }

    public Node<T> getTail() {
        return this.tail.get();
    }

    public Node<T> peekTail() {
        return this.tail.get();
    }

    @Override
    public void clear() {
        // drain until poll yields nothing or the queue reports empty
        while (poll() != null && !isEmpty()) { }
    }

    public Node<T> getHead() {
        return this.head.get();
    }

    public void setTail(Node<T> tail) {
        this.tail.lazySet(tail);
    }

    public Node<T> swapHead(Node<T> head) {
        return this.head.getAndSet(head);
    }

    /**
     * Construct an empty queue.
     */
    public LinkedQueue() {
        // Starts with one empty sentinel as both head and tail, so isEmpty is true at once.
        head = new AtomicReference<>();
        tail = new AtomicReference<>();
        Node<T> n = new Node<>();
        setTail(n);
        swapHead(n);
    }

    @Override
    public boolean isEmpty() {
        return peekTail() == getHead();
    }

    @Override
    public boolean offer(T value) {
        if (value != null) {
            Node<T> node = new Node<T>(value);
            // The previous head is linked only after the swap, so for a moment head has moved
            // while the link is still null; poll's waiting branch covers that gap.
            swapHead(node).setNext(node);
            return true;
        }
        throw new NullPointerException("Null is not a valid element");
    }

    @Override
    public T poll() {
        Node<T> tail = getTail();
        Node<T> tailNext = tail.getNext();
        if (tailNext != null) {
            final T val = tailNext.takeValue();
            setTail(tailNext);
            return val;
        } else if (tail != getHead()) {
            // an offer swapped the head but has not linked its node yet; wait for the link
            Node<T> tailNext1;
            do {
                tailNext1 = tail.getNext();
            } while (tailNext1 == null);
            final T val1 = tailNext1.takeValue();
            setTail(tailNext1);
            return val1;
        }
        return null;
    }

    @Override
    public boolean offer(T v1, T v2) {
        // Each element is offered separately, so a consumer can see v1 before v2 is added; a null
        // v1 throws before v2 is offered.
        offer(v1);
        offer(v2);
        return true;
    }
}
