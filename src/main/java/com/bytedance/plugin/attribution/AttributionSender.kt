/*
 * Posts the "request" part of an attribution payload as JSON to a configurable endpoint on a
 * background executor, and sends it again when the reply is not a success. send queues doSend on
 * the executor. doSend writes the body and reads the reply, unzipping it when it is gzip-encoded
 * and dropping it when it is too large. It then turns the reply into a JSON string, or, for
 * non-200 codes, builds one holding the code and message. A "message" of "success" resets the
 * sender's retryCount; other outcomes call retry, so retryCount is the state shared across those
 * calls.
 */
package com.bytedance.plugin.attribution

import com.bytedance.applog.log.LoggerImpl
import org.json.JSONObject
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream

/**
 * Every send made through one instance shares that instance's retryCount.
 */
class AttributionSender(private val executor: ExecutorService) {
    /**
     * Failures since the last success or reset; doSend and retry change it from executor threads.
     */
    private var retryCount: Int = 0
    /**
     * Returns at once; passing this sender lets the request's outcome update the count.
     */
    fun send(data: JSONObject) {
        executor.execute {
            doSend(data, this)
        }
    }

    /**
     * Starting from 0, the first two failures raise the count to 1 and 2 and each re-sends; the
     * third makes it 3, so it stops and resets to 0. One payload alone is therefore posted three
     * times in all.
     */
    fun retry(data: JSONObject) {
        retryCount++
        if (retryCount < 3) {
            LoggerImpl.global().debug("AttributionSend retry count: $retryCount")
            send(data)
        } else {
            LoggerImpl.global().debug("AttributionSend cloud not retry, count: $retryCount")
            retryCount = 0
        }
    }

    companion object {
        private val sharedExecutor = Executors.newCachedThreadPool()

        /** Where attribution requests go; runs and tests point it at a local server. */
        @JvmStatic
        @Volatile
        var attributionUrl = "https://99uri.com/service/2/attribution_data"

        fun doSend(data: JSONObject, sender: AttributionSender) {
            // Only the nested "request" object is posted, while the whole data object is kept so a
            // retry can resend it.
            val request = data.getJSONObject("request")
            val requestJson = request.toString()
            val params = requestJson.toByteArray()
            // Read once into a local, so changing attributionUrl mid-request does not affect this
            // call.
            val attribution = attributionUrl
            try {
            LoggerImpl.global().debug("Start attribution request http url: {}", attribution)
            val connection = URL(attribution).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.requestMethod = "POST"
            // Connect and read each wait up to 60,000 ms.
            connection.connectTimeout = 60 * 1000
            connection.readTimeout = 60 * 1000
            connection.setRequestProperty("Accept-Encoding", "gzip")
            if (params != null) {
                DataOutputStream(connection.outputStream).use {
                    it.write(params)
                    it.flush()
                }
            }

            // 获取响应
            var msg: ByteArray? = null
            // Reading responseCode sends the request and blocks until the status line arrives.
            val code = connection.responseCode
            LoggerImpl.global().debug("attribution http response:{} message:{}", code, connection.responseMessage)
            if (code == HttpURLConnection.HTTP_OK) {
                val contentLength = connection.contentLength
                // contentLength is -1 when unknown, which also passes; bodies of 10,240 bytes or
                // more are skipped, leaving msg null.
                if (contentLength < 10 * 1024) {
                    val inputStream: InputStream =
                        if ("gzip".equals(connection.contentEncoding, ignoreCase = true)) {
                            // is compressed by GZIP
                            GZIPInputStream(connection.inputStream)
                        } else {
                            connection.inputStream
                        }
                    val responseBody = BufferedReader(InputStreamReader(inputStream)).use { reader -> reader.readText() }
                    LoggerImpl.global().debug("attribution http responseBody: {}", responseBody.length)
                    // Parsing through JSONObject requires the body to be a JSON object.
                    msg = JSONObject(responseBody).toString().toByteArray(Charset.forName("UTF-8"))
                } else {
                    LoggerImpl.global().error("attribution contentLength large than max")
                }
            } else {
                LoggerImpl.global().error(
                    11,
                    "attribution http response:{} message:{}", code, connection.responseMessage
                )
                // This object has no "message" key, so optString yields "" and a non-200 reply
                // always leads to retry.
                val ret = JSONObject()
                ret.put("ResponseCode", connection.responseCode)
                ret.put("ResponseMsg", connection.responseMessage)
                msg = ret.toString().toByteArray()
            }

            // A null msg from an oversized body becomes "", which JSONObject rejects, so that case
            // lands in the catch below and retries.
            val result = String(msg ?: byteArrayOf())
            // check if send success
            try {
                val jsonResult = JSONObject(result)
                val message = jsonResult.optString("message", "")
                LoggerImpl.global().debug("AttributionSend finish jsonResult = $jsonResult")
                // Only the exact lowercase string "success" counts as delivered.
                if ("success" == message) {
                    LoggerImpl.global().debug("AttributionSend finish success")
                    sender.retryCount = 0
                } else {
                    sender.retry(data)
                }
            } catch (e: Throwable) {
                LoggerImpl.global().error("AttributionSend parse failed = $result", e)
                sender.retry(data)
            }
            } catch (e: IOException) {
                // Network and stream failures, timeouts included, resend the same payload.
                LoggerImpl.global().error("AttributionSend request failed", e)
                sender.retry(data)
            }
        }
    }

}
