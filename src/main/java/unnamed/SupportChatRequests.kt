package unnamed

import com.google.gson.JsonObject

// The support chat's requests (api v3) and the readers of their answers, over the support issues
// repository (HistoryMapper: its call factory and JSON converter).

/** Sends body as the request's JSON body by POST. */
private fun HttpRequest.HttpRequestBuilder.postJson(body: JsonObject) {
    val bytes = body.toString().toByteArray(Charsets.UTF_8)
    method("POST", ByteArrayRequestBody(bytes, JsonBodyParser.JSON_MEDIA_TYPE, bytes.size, 0))
}

/**
 * POST support/issues: a new issue about theme ({"type": its code, "params": a ride's orderId})
 * with its first message ({"text"}).
 */
class CreateIssueRequest(
    @Suppress("UNUSED_PARAMETER") repository: HistoryMapper,
    private val theme: HistoryKind,
    private val content: ItemModel.Content.Text
) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as HttpRequest.HttpRequestBuilder
        builder.url = buildApiUrl("support/issues", 3)
        val params = JsonObject()
        if (theme is HistoryKind.Order) params.addProperty("orderId", theme.orderId)
        val body = JsonObject()
        body.addProperty("type", theme.type.code)
        body.add("params", params)
        body.addProperty("text", content.text)
        builder.postJson(body)
        return UnitValue.INSTANCE
    }
}

/** POST support/issues/{issueId}/messages: one more message ({"text"}) to the issue. */
class SendRequest(
    @Suppress("UNUSED_PARAMETER") repository: HistoryMapper,
    private val issueId: Int,
    private val content: ItemModel.Content.Text
) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as HttpRequest.HttpRequestBuilder
        builder.url = buildApiUrl("support/issues/$issueId/messages", 3)
        val body = JsonObject()
        body.addProperty("text", content.text)
        builder.postJson(body)
        return UnitValue.INSTANCE
    }
}

/** GET support/issues/{issueId}: the issue (reading it marks its messages read). */
class IssueReadRequest(private val issueId: Int) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        (p1 as HttpRequest.HttpRequestBuilder).url = buildApiUrl("support/issues/$issueId", 3)
        return UnitValue.INSTANCE
    }
}

/** A created issue as support/issues answers it: its id and its messages so far. */
class CreatedIssue(@JvmField val id: Int, @JvmField val messages: List<ItemRecord>?)

class CreatedIssueType : ItemListBase<CreatedIssue>()

/** A page of an issue's messages as support/issues/{id}/messages answers it, newest first. */
class IssueMessagesPage(@JvmField val items: List<ItemRecord>?)

class IssueMessagesPageType : ItemListBase<IssueMessagesPage>()

/** The page of messages as the app's messages (an answer that is no success throws). */
class MessagesResponseMapper(private val repository: HistoryMapper) : (HttpResponse) -> List<ItemModel> {
    override fun invoke(response: HttpResponse): List<ItemModel> =
        JsonBodyParser.parseBody(repository.jsonConverter, response, IssueMessagesPageType(), true)
            .items.orEmpty().map { repository.toHistoryDetail(it) }
}

/** The created issue with its first message (the one the user wrote). */
class CreateIssueResponseMapper(private val repository: HistoryMapper) : (HttpResponse) -> Pair<CreatedIssue, ItemModel> {
    override fun invoke(response: HttpResponse): Pair<CreatedIssue, ItemModel> {
        val issue = JsonBodyParser.parseBody(repository.jsonConverter, response, CreatedIssueType(), true)
        return Pair(issue, repository.toHistoryDetail(issue.messages.orEmpty().first()))
    }
}

/** The message the issue took, as support/issues/{id}/messages answers a sent one. */
class SendResponseMapper(private val repository: HistoryMapper) : (HttpResponse) -> ItemModel {
    override fun invoke(response: HttpResponse): ItemModel =
        repository.toHistoryDetail(JsonBodyParser.parseBody(repository.jsonConverter, response, ItemRecordType(), true))
}

class ItemRecordType : ItemListBase<ItemRecord>()
