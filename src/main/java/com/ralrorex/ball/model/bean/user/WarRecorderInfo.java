package com.ralrorex.ball.model.bean.user;

/**
 * One record (战绩) of HttpResponseWarRecorder. No code reads its fields yet.
 */
public class WarRecorderInfo {
}
