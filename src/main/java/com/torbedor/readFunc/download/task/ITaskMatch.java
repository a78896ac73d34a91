/*
 * One-method predicate deciding whether a given task matches a condition.
 */
package com.torbedor.readFunc.download.task;

/**
 * 任务匹配条件.
 */
public interface ITaskMatch {
    boolean isMatch(AbsTask task);
}
