package app.payment;

import com.sollador.cloud.responsemodel.lmsuser.UserPaymentHistoryResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for deserializing the payment history list.
 */
public final class PaymentHistoryTypeToken extends TypeToken<List<? extends UserPaymentHistoryResponse>> { }
