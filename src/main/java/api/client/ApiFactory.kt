/*
 * Builds the Retrofit instance used to call the payments API. createRetrofit picks a base URL for
 * the given environment, builds an OkHttp client with fixed timeouts and interceptors, and adds
 * RxJava2 call adapting and Gson conversion. Every request passes through an application
 * interceptor that sets the API key, version, platform, Accept-Language and User-Agent headers.
 * Outside production, a network interceptor replaces the responses of a fixed set of test URLs
 * with canned JSON, and a body-level logger records the traffic. The base URL fields and
 * currentBaseUrl are shared mutable state: a URL change applies to later createRetrofit calls
 * only.
 */
package api.client

import android.content.Context
import android.os.Build
import app.locale.LocaleContextWrapper
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import cyvivel.YunoClient
import cyvivel.languageCode
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Kotlin object, so there is one instance per process and every caller shares its fields; Retrofit
 * instances already built keep the URL and client they were created with.
 */
object ApiFactory {

    @JvmField var productionUrl = "https://api.payments.example/v1/"
    @JvmField var sandboxUrl = "https://api-sandbox.payments.example/v1/"
    @JvmField var developUrl = "https://api-dev.payments.example/v1/"
    @JvmField var stagingUrl = "https://api-staging.payments.example/v1/"
    /**
     * Built once, when the object is first initialised, from the OS release, device model and
     * brand separated by spaces, and reused for every request through getUserAgent.
     */
    private val userAgent =
        "PaySDK/Android ${Build.VERSION.RELEASE} ${Build.MODEL} ${Build.BRAND}"
    /**
     * Stays empty until the first createRetrofit call. Each later call overwrites it, so when
     * clients for several environments are built it holds only the most recent URL.
     */
    var currentBaseUrl: String = ""

    /**
     * Returns the builder rather than a built client; createRetrofit calls build() on it. The
     * apiKey and context are captured by the header interceptor's lambda, so each client keeps the
     * key it was built with.
     */
    private fun buildOkHttpClient(
        environment: Environment,
        apiKey: String,
        appContext: Context
    ): OkHttpClient.Builder {
        // Connect, read and write each time out after 6 seconds, so a slow response fails the call
        // rather than waiting indefinitely.
        return OkHttpClient.Builder()
            .connectTimeout(6, TimeUnit.SECONDS)
            .readTimeout(6, TimeUnit.SECONDS)
            .writeTimeout(6, TimeUnit.SECONDS)
            .addInterceptor { chain -> addHeadersInterceptor(apiKey, appContext, chain) }
            .apply {

                // Outside production: canned responses for test sessions and full body logging
                if (environment != Environment.production) {
                    // Network interceptors run after all application interceptors and after a
                    // connection is opened, so the real request still goes out and its response is
                    // then swapped. This one runs only outside production, so production traffic
                    // is never matched against the canned URLs.
                    addNetworkInterceptor { chain ->
                        mockInterceptor(chain)
                    }
                    // Added after the header interceptor, so the logged request already carries
                    // the added headers. As an application interceptor it sits above the network
                    // interceptor, so it logs the canned body rather than the server's. Level BODY
                    // logs headers as well, including the public-api-key value.
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }

            }
    }

    /**
     * Runs once per call, before any other interceptor, and rebuilds the request with the SDK's
     * fixed headers before passing it on down the chain.
     */
    private fun addHeadersInterceptor(
        apiKey: String,
        applicationContext: Context,
        chain: Interceptor.Chain
    ): Response {

        // The configured language from the client singleton, passed through languageCode(). The
        // result is null when no language is configured, which triggers the locale fallback below.
        val language = YunoClient.getInstance(applicationContext).config.language?.languageCode()

        // header() replaces any existing value with the same name, so a service method that sets
        // one of these headers itself is overridden here. The x-version value is a fixed string
        // literal and is not read from the build.
        val request = chain.request()
            .newBuilder()
            .header("public-api-key", apiKey)
            .header("x-version", "1.5.13")
            .header("x-platform", "android")
            .header(
                "Accept-Language",
                language
                    ?: normalizeLanguage(LocaleContextWrapper.getLocaleOrDefault(applicationContext).language)
            )
            .header("User-Agent", getUserAgent())
            .build()
        // The caller sees whatever the rest of the chain returns, including canned responses when
        // the mock interceptor is active.
        return chain.proceed(request)
    }

    /**
     * Returns the cached string built at initialisation; the device fields are not read again.
     */
    fun getUserAgent(): String {
        return userAgent
    }

    /**
     * The RxJava2 adapter lets service interfaces return reactive types, and the Gson converter
     * maps JSON bodies to and from model classes. The client passed in brings its own timeouts and
     * interceptors.
     */
    private fun getRetrofitBuilder(client: OkHttpClient, url: String): Retrofit.Builder {
        return Retrofit.Builder()
            .client(
                client
            )
            .baseUrl(
                url
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
    }

    /**
     * Chooses a canned body by substring match on the full URL. Branches are tested in order and
     * the first match wins, so a broader pattern placed earlier would shadow a narrower one below
     * it. Query-string patterns match only when the parameters appear in exactly the written order
     * and encoding. For example, the installment branch needs spaces encoded as %20 and iin,
     * checkout_session, type, issuer_name and issuer_code in that sequence.
     */
    private fun mockInterceptor(chain: Interceptor.Chain): Response {

        // toUri() gives the encoded form with the query string, so query parameters are part of
        // what the patterns below compare against.
        val url = chain.request().url.toUri().toString()

        // Stays null when no pattern matches, and null sends the request on unchanged.
        var responseBody: String? = null

        // Card lookup for one exact iin query value. The canned record describes a credit card
        // with scheme, issuer, country and contact fields, and null address fields.
        if (url.contains("v1/card-iins?iin=4111111111111111")) {

            responseBody = """
    {
    "id": "436c457c-65d0-4e5e-b51d-1814e67d696a",
    "iin": "41111111",
    "scheme": "VISA",
    "issuer_name": "JPMORGAN CHASE BANK N A",
    "issuer_code": null,
    "brand": "VISA",
    "type": "CREDIT",
    "category": "CREDIT",
    "country_code": "US",
    "country_name": "United States of America",
    "website": "https://www.chase.com",
    "phone": {
        "country_code": null,
        "number": "+ (1) 212-270-6000"
    },
    "address": {
        "address_line_1": null,
        "address_line_2": null,
        "city": null,
        "country": null,
        "state": null,
        "zip_code": null
    }
}
"""
        } else if (url.contains("v1/card-iins?iin=5186001700008785")) {

            // Second card lookup with the same shape as above. The iin and country_code fields are
            // returned exactly as written here, whatever the query held.
            responseBody = """
    {
    "id": "436c457c-65d0-4e5e-b51d-1814e67d696a",
    "iin": "42222222",
    "scheme": "VISA",
    "issuer_name": "JPMORGAN CHASE BANK N A",
    "issuer_code": null,
    "brand": "VISA",
    "type": "CREDIT",
    "category": "CREDIT",
    "country_code": "BR",
    "country_name": "United States of America",
    "website": "https://www.chase.com",
    "phone": {
        "country_code": null,
        "number": "+ (1) 212-270-6000"
    },
    "address": {
        "address_line_1": null,
        "address_line_2": null,
        "city": null,
        "country": null,
        "state": null,
        "zip_code": null
    }
}
"""
        } else if (url.contains("v1/sdk/installment?iin=422222&checkout_session=123asd&type=CREDIT&issuer_name=JPMORGAN%20CHASE%20BANK%20N%20A&issuer_code=")) {

            // Installment options for a given iin, session and issuer. Each entry's total_value is
            // its value multiplied by the installment count, for example 2 × 29900.49 = 59800.98
            // and 24 × 2491.71 = 59801.04. Rounding of the per-installment value makes the 12- and
            // 24-month totals differ slightly from the rest.
            responseBody = """
    {
    "installments": [
        {
            "installment": 1,
            "rate": "1.1",
            "amount": {
                "currency": "COP",
                "value": "57200.94",
                "total_value": "57200.94"
            }
        },
        {
            "installment": 2,
            "rate": "1.15",
            "amount": {
                "currency": "COP",
                "value": "29900.49",
                "total_value": "59800.98"
            }
        },
        {
            "installment": 3,
            "rate": "1.15",
            "amount": {
                "currency": "COP",
                "value": "19933.66",
                "total_value": "59800.98"
            }
        },
        {
            "installment": 6,
            "rate": "1.15",
            "amount": {
                "currency": "COP",
                "value": "9966.83",
                "total_value": "59800.98"
            }
        },
        {
            "installment": 12,
            "rate": "1.15",
            "amount": {
                "currency": "COP",
                "value": "4983.41",
                "total_value": "59800.92"
            }
        },
        {
            "installment": 24,
            "rate": "1.15",
            "amount": {
                "currency": "COP",
                "value": "2491.71",
                "total_value": "59801.04"
            }
        }
    ],
    "id": "81c17e03-ff81-4eb5-b5e0-4becbca34c9a"
}
"""
        } else if (url.contains("v1/sdk/checkout/customers/sessions/123asd/payment-methods")) {

            // Payment methods offered for the test customer session: two entries, each carrying an
            // enrollment session and sdk_required_action false. This path uses customers, plural,
            // unlike the next branch.
            responseBody = """
    {
    "payment_methods": [
        {
            "name": "Mercado Pago Wallet Connect",
            "description": "Mercado Pago Wallet Connect",
            "type": "MERCADO_PAGO_WALLET",
            "category": "WALLET",
            "icon": "https://icons.prod.payments.example/mercadopago_logosimbolo.png",
            "enrollment": {
                "session": "2257b45e-69dc-47c9-b96b-0d14b2286cb7",
                "sdk_required_action": false
            }
        },
        {
            "name": "Card",
            "description": "Card",
            "type": "CARD",
            "category": "CARD",
            "icon": "https://icons.prod.payments.example/card_logosimbolo.png",
            "enrollment": {
                "session": "2257b45e-69dc-47c9-b96b-0d14b2286cb7",
                "sdk_required_action": false
            }
        }
    ]
}
"""

        } else if (url.contains("v1/sdk/customer/sessions/123asd/payment-methods")) {

            // Singular customer path. It returns one enrollment record in READY_TO_ENROLL status
            // whose provider action is FORM, with token and redirect null.
            responseBody = """
    {
    "code": "ae915e97-7508-4b3a-b5c9-e3c1881c3033",
    "idempotency_key": "c4ac0d84-c8a5-444d-b779-cdab1797a3f4",
    "organization_code": "cd219c54-ae59-4553-ac54-51e1aabca298",
    "account_code": "dabca088-2b71-4694-902a-946bfd20ae8c",
    "customer_session": "2257b45e-69dc-47c9-b96b-0d14b2286cb7",
    "name": "Card",
    "description": "Card",
    "status": "READY_TO_ENROLL",
    "type": "CARD",
    "category": "CARD",
    "provider": {
        "type": "YUNO",
        "action": "FORM",
        "token": null,
        "enrollment_id": null,
        "provider_status": null,
        "redirect": null,
        "raw_response": null
    },
    "created_at": "2023-11-24T01:39:05.234565Z",
    "updated_at": "2023-11-24T01:39:05.234567Z"
}
"""
        }
        else if (url.contains("v1/checkout/sessions/123asd/type/PSE/payment-methods")) {

            // Single method object for the PSE type, not wrapped in a list. It requires email,
            // first and last name and issuers, and includes a prefilled customer payer with a
            // document.
            responseBody = """
    {
    "id": null,
    "name": "Click to Pay",
    "vaulted_token": null,
    "description": "Click to Pay",
    "type": "PSE",
    "category": "CARD",
    "icon": "https://icons.prod.payments.example/clicktopay_logosimbolo.png",
    "form_enable": true,
            "required_fields": {
                "billing_address": false,
                "document": false,
                "email": true,
                "first_name": true,
                "gender": false,
                "installment": false,
                "issuers": true,
                "last_name": true,
                "nationality": false,
                "phone": false,
                "security_code": false
            },
    "additional_data": {
        "bank_transfer": null,
        "card": {
            "franchise": "",
            "holder_name": null,
            "iin": null,
            "lfd": null,
            "number_length": null,
            "security_code_length": null,
            "brand": null,
            "issuer_name": null,
            "issuer_code": null,
            "category": null,
            "type": null,
            "customer_payer": {
                "first_name": "Lucia",
                "last_name": "Moreno",
                "email": "lucia.moreno@mail.example",
                "gender": null,
                "date_of_birth": null,
                "document": {
                    "document_number": "38799992",
                    "document_type": "CC"
                },
                "phone": null,
                "billing_address": null
            }
        },
        "bnpl": null,
        "wallet": null,
        "payment_link": null,
        "ticket": null
    },
    "preferred": null,
    "checkout": {
        "session": "",
        "sdk_required_action": null,
        "conditions": null
    }
}
"""
        }
        else if (url.contains("v1/sdk/checkout/sessions/b6037cc6-7b9e-4ac2-8b87-7e0529349d12/payment-methods")) {

            // Checkout payment methods for one other fixed session id, with three entries. Card
            // requires document, installment and security code. PSE, a bank transfer, requires
            // email, names and issuers. The third requires installment and security code. Each has
            // checkout conditions enabled with null rules and preferred false.
            responseBody = """
{
    "payment_methods": [
        {
            "id": null,
            "name": "Card",
            "vaulted_token": null,
            "description": "Card",
            "type": "CARD",
            "category": "CARD",
            "icon": "https://icons.prod.payments.example/card_logosimbolo.png",
            "form_enable": true,
            "required_fields": {
                "billing_address": false,
                "document": true,
                "email": false,
                "first_name": false,
                "gender": false,
                "installment": true,
                "issuers": false,
                "last_name": false,
                "nationality": false,
                "phone": false,
                "security_code": true
            },
            "additional_data": {
                "bank_transfer": null,
                "card": {
                    "franchise": "",
                    "holder_name": null,
                    "iin": null,
                    "lfd": null,
                    "number_length": null,
                    "security_code_length": null,
                    "brand": null,
                    "issuer_name": null,
                    "issuer_code": null,
                    "category": null,
                    "type": null,
                    "customer_payer": {
                        "first_name": "Pablo",
                        "last_name": "RUIZ",
                        "email": "pablo.ruiz@mail.example",
                        "gender": null,
                        "date_of_birth": null,
                        "document": null,
                        "phone": null,
                        "billing_address": null
                    }
                },
                "bnpl": null,
                "wallet": null,
                "payment_link": null,
                "ticket": null
            },
            "preferred": false,
            "checkout": {
                "session": "",
                "sdk_required_action": false,
                "conditions": {
                    "enabled": true,
                    "rules": null
                }
            }
        },
        {
            "id": null,
            "name": "PSE",
            "vaulted_token": null,
            "description": "PSE",
            "type": "PSE",
            "category": "BANK_TRANSFER",
            "icon": "https://icons.prod.payments.example/pse_logosimbolo.png",
            "form_enable": true,
            "required_fields": {
                "billing_address": false,
                "document": false,
                "email": true,
                "first_name": true,
                "gender": false,
                "installment": false,
                "issuers": true,
                "last_name": true,
                "nationality": false,
                "phone": false,
                "security_code": false
            },
            "additional_data": {
                "bank_transfer": {
                    "provider_image": null,
                    "account_type": null,
                    "bank_name": null,
                    "beneficiary_name": null,
                    "bank_account": null,
                    "bank_account_2": null,
                    "beneficiary_type": null,
                    "beneficiary_document_type": null,
                    "beneficiary_document": null,
                    "reference": null,
                    "redirect_url": null,
                    "payment_instruction": null,
                    "expiration_time": null,
                    "customer_payer": {
                        "first_name": "Pablo",
                        "last_name": "RUIZ",
                        "email": "pablo.ruiz@mail.example",
                        "gender": null,
                        "date_of_birth": null,
                        "document": null,
                        "phone": null,
                        "billing_address": null
                    }
                },
                "card": null,
                "bnpl": null,
                "wallet": null,
                "payment_link": null,
                "ticket": null
            },
            "preferred": false,
            "checkout": {
                "session": "",
                "sdk_required_action": false,
                "conditions": {
                    "enabled": true,
                    "rules": null
                }
            }
        },
        {
            "id": null,
            "name": "Click to Pay",
            "vaulted_token": null,
            "description": "Click to Pay",
            "type": "CLICK_TO_PAY",
            "category": "CARD",
            "icon": "https://icons.prod.payments.example/clicktopay_logosimbolo.png",
            "form_enable": true,
            "required_fields": {
                "billing_address": false,
                "document": false,
                "email": false,
                "first_name": false,
                "gender": false,
                "installment": true,
                "last_name": false,
                "nationality": false,
                "phone": false,
                "security_code": true
            },
            "additional_data": {
                "bank_transfer": null,
                "card": {
                    "franchise": "",
                    "holder_name": null,
                    "iin": null,
                    "lfd": null,
                    "number_length": null,
                    "security_code_length": null,
                    "brand": null,
                    "issuer_name": null,
                    "issuer_code": null,
                    "category": null,
                    "type": null,
                    "customer_payer": {
                        "first_name": "Lucia",
                        "last_name": "Moreno",
                        "email": "lucia.moreno@mail.example",
                        "gender": null,
                        "date_of_birth": null,
                        "document": {
                            "document_number": "38799992",
                            "document_type": "CC"
                        },
                        "phone": null,
                        "billing_address": null
                    }
                },
                "bnpl": null,
                "wallet": null,
                "payment_link": null,
                "ticket": null
            },
            "preferred": false,
            "checkout": {
                "session": "",
                "sdk_required_action": false,
                "conditions": {
                    "enabled": true,
                    "rules": null
                }
            }
        }
    ]
}
"""
        }
        else if (url.contains("v1/sdk/checkout/sessions/123asd/config")) {

            // Checkout configuration: a list of provider entries, each pairing a payment method
            // type and provider id with API parameters scoped to a country or GLOBAL. Several
            // types appear more than once. The fraud_screening and three_d_secure lists are empty.
            responseBody = """
    {
    "payment": [
        {
            "params": [
                {
                    "country": "CO",
                    "param_id": "CLIENT_ID",
                    "type": "API",
                    "value": "1mp3r1umA0145"
                }
            ],
            "payment_method_type": "XLIGHTX",
            "provider_id": "XLIGHTX"
        },
        {
            "params": [
                {
                    "country": "GLOBAL",
                    "param_id": "merchantAccount",
                    "type": "API",
                    "value": "IAO_TEST"
                },
                {
                    "country": "GLOBAL",
                    "param_id": "MERCHANT_NAME",
                    "type": "API",
                    "value": "Imperium Ao"
                }
            ],
            "payment_method_type": "IAO_PAY",
            "provider_id": "BARRIN"
        },
        {
            "params": [
                {
                    "country": "GLOBAL",
                    "param_id": "merchantAccount",
                    "type": "API",
                    "value": "IAO_TEST"
                }
            ],
            "payment_method_type": "CARD",
            "provider_id": "BARRIN"
        },
        {
            "params": [
                {
                    "country": "GLOBAL",
                    "param_id": "PUBLIC_KEY",
                    "type": "API",
                    "value": "d35TR1P4D0R"
                }
            ],
            "payment_method_type": "IAO_CASH",
            "provider_id": "BARRIN"
        },
        {
            "params": [
                {
                    "country": "GLOBAL",
                    "param_id": "PUBLIC_KEY",
                    "type": "API",
                    "value": "d35TR1P4D0R"
                }
            ],
            "payment_method_type": "IAO_TRANSFERENCIA",
            "provider_id": "BARRIN"
        },
        {
            "params": [
                {
                    "country": "GLOBAL",
                    "param_id": "MERCHANT_ID",
                    "type": "API",
                    "value": "1mp3r1umA0145-1mp3r1umA0145"
                }
            ],
            "payment_method_type": "IAO_PAY",
            "provider_id": "BARRIN"
        },
        {
            "params": [
                {
                    "country": "GLOBAL",
                    "param_id": "BRAND",
                    "type": "API",
                    "value": "IMPERIUMAO"
                },
                {
                    "country": "GLOBAL",
                    "param_id": "DPA_MERCHANT_NAME",
                    "type": "API",
                    "value": "MERCHANT_ACCOUNT_ID"
                },
                {
                    "country": "GLOBAL",
                    "param_id": "MERCHANT_ACCOUNT_ID",
                    "type": "API",
                    "value": "1mp3r1umA0145-1mp3r1umA0145"
                }
            ],
            "payment_method_type": "CLICK_IAO_PAY",
            "account_integration_code": "1mp3r1umA0145-US4",
            "provider_id": "BARRIN"
        },
        {
            "params": [
                {
                    "country": "GLOBAL",
                    "param_id": "CLIENT_ID",
                    "type": "API",
                    "value": "1mp3r1umA0145"
                }
            ],
            "payment_method_type": "IAO",
            "provider_id": "BARRIN"
        },
        {
            "params": [
                {
                    "country": "GLOBAL",
                    "param_id": "CLIENT_ID",
                    "type": "API",
                    "value": "1mp3r1umA0145"
                }
            ],
            "payment_method_type": "IAO",
            "provider_id": "BARRIN"
        },
        {
            "params": [
                {
                    "country": "GLOBAL",
                    "param_id": "MERCHANT_ID",
                    "type": "API",
                    "value": "1mp3r1umA0145"
                }
            ],
            "payment_method_type": "IAO",
            "provider_id": "BARRIN"
        }
    ],
    "fraud_screening": [],
    "three_d_secure": []
}
"""
        }
        else if (url.contains("v1/sdk/issuers?checkout_session=123asd")) {

            // Issuer list with three entries. Their ids are strings, not numbers.
            responseBody = """
    {
    "issuers": [
        {
            "name": "BANCO DE RINKEL",
            "id": "1"
        },
        {
            "name": "BANCO DE BANDERBILL",
            "id": "2"
        },
        {
            "name": "BANCO DE NUEVA ESPERANZA",
            "id": "3"
        }
    ]
}
"""
        }
        else if (url.contains("v1/checkout/sessions/123asd/token")) {

            // Token endpoint; the body holds only a token field.
            responseBody = """
    { "token" : "1mper1um-a0-145"}
"""
        }

        else if (url.contains("v1/checkout/sessions/123asd/payment")) {

            // Payment result with overall status SUCCEEDED and an inner transaction in CREATED
            // status. The provider action is REDIRECT_URL with init, success and error URLs, and
            // the amount value is a JSON number in COP. This branch comes after the token branch
            // and matches any path that merely starts with the payment segment.
            responseBody = """
    {
    "id": "1mp3r1umA0145",
    "status": "SUCCEEDED",
    "sub_status": "SUCCEEDED",
    "merchant_order_id": "0000000",
    "description": "Prueba Metodo de Pago IAO",
    "created_at": "2023-11-22T15:24:50.856947Z",
    "updated_at": "2023-11-22T15:24:53.475814Z",
    "transactions": {
        "id": "1mp3r1umA0145123",
        "category": "BANK_TRANSFER",
        "status": "CREATED",
        "payment_method_type": "PSE",
        "payment_method": {
            "vaulted_token": "",
            "type": "PSE",
            "vault_on_success": false,
            "token": "1mp3r1umA0145T0K3N",
            "payment_method_detail": {
                "bank_transfer": {
                    "provider_image": "",
                    "account_type": null,
                    "bank_name": null,
                    "beneficiary_name": null,
                    "bank_account": null,
                    "bank_account_2": null,
                    "beneficiary_document_type": null,
                    "beneficiary_document": null,
                    "reference": "",
                    "payment_instruction": null,
                    "redirect_url": "https://google.com/"
                }
            }
        },
        "created_at": "2023-11-22T15:24:50.95468Z",
        "updated_at": "2023-11-22T15:24:53.424889Z",
        "provider": {
            "type": "BARRIN",
            "action": "REDIRECT_URL",
            "payment_code": {
                "code": "",
                "reference": "",
                "expiration_time": null
            },
            "image": {
                "type": "URL",
                "value": "",
                "expiration_time": null
            },
            "redirect": {
                "init_url": "https://google.com/",
                "success_url": "https://google.com/?checkoutSession=123asd",
                "error_url": "https://google.com/?checkoutSession=123asd"
            },
            "otp": null,
            "transaction_id": ""
        },
        "reason": null,
        "description": null,
        "amount": {
            "currency": "COP",
            "value": 75000
        }
    }
}
"""
        }

        // A canned body exists only when a branch above matched; otherwise the real response
        // passes through untouched.
        return if (responseBody != null) {
            buildMockResponse(responseBody, chain)
        } else {
            return chain.proceed(chain.request())
        }
    }

    /**
     * Sends the real request first and closes its body so the connection's resources are released,
     * then reuses that response's request and headers in a copy. The copy gets status 200,
     * protocol HTTP/2, the canned JSON as message and body, and an added content-type. addHeader
     * appends, so a content-type header from the server stays alongside the new one. If the real
     * call throws, the exception propagates and no canned body is produced.
     */
    private fun buildMockResponse(responseBody: String, chain: Interceptor.Chain) =
        chain.proceed(chain.request()).apply { body?.close() }
        .newBuilder()
        .code(200)
        .protocol(
            Protocol.HTTP_2
        )
        .message(
            responseBody
        )
        .body(
            responseBody
            .toByteArray()
            .toResponseBody(
                "application/json".toMediaTypeOrNull()
            )
        )
        .addHeader(
            "content-type",
            "application/json"
        )
        .build()

    /**
     * Accepts only the exact lowercase codes en, es and pt; anything else, including an empty
     * string or another language such as fr, becomes en. For example, a device locale language of
     * pt yields pt, and de yields en.
     */
    fun normalizeLanguage(language: String): String {
        return when (language) {
            "en", "es", "pt" -> language
            else -> "en"
        }
    }

    /**
     * Maps the environment to the matching URL field as it stands at call time, and as a side
     * effect stores the result in currentBaseUrl. The else branch yields an empty string, which
     * Retrofit's baseUrl rejects with an exception when createRetrofit builds.
     */
    private fun resolveBaseUrl(envType: Environment): String {
        return when (envType) {
            Environment.develop -> developUrl
            Environment.staging -> stagingUrl
            Environment.sandbox -> sandboxUrl
            Environment.production -> productionUrl
            else -> ""
        }.also { currentBaseUrl = it }
    }

    /**
     * Each call builds a new OkHttpClient with its own connection pool and interceptors and a new
     * Retrofit. Callers that keep one Retrofit per environment avoid repeating this setup, and
     * headers keep the apiKey given at this call.
     */
    fun createRetrofit(envType: Environment, apiKey: String, applicationContext: Context): Retrofit {
        return getRetrofitBuilder(
            buildOkHttpClient(envType, apiKey, applicationContext).build(),
            resolveBaseUrl(envType)).build()
    }

}
