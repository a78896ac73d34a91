/*
 * Task ordering choice, FIFO or LIFO, passed to ThreadPoolFactory.
 */
package com.torbedor.readBasics.utils.threadpool;

public enum QueueType {
    FIFO, LIFO;
}
