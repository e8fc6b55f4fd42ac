package billing

import io.flutter.plugins.inapppurchase.a_2
import io.flutter.plugins.inapppurchase.d_2

// No billing service is bound behind this client: a query finds no purchases and no record operation succeeds.
class BillingClientImpl {
    var retries = 0
        private set

    fun processQuery(callback: PurchaseCallback, listener: a_2) = listener.a(BillingConstants.UNAVAILABLE, emptyList<Any>())

    fun processRecord(record: BillingRecord, listener: d_2) = listener.f(BillingConstants.UNAVAILABLE, record.token)

    fun retryRecord(record: BillingRecord, listener: d_2) {
        retries++
        processRecord(record, listener)
    }
}
