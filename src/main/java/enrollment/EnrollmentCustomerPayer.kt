/*
 * Describes a payer whose fields are all optional; equality, hashing and text output use only
 * name, last name, email, document and gender, so two payers differing only in phone or address
 * compare equal.
 */
package enrollment

// Phone and address are accepted but not kept; they always count as null.
class EnrollmentCustomerPayer(
    val name: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val document: EnrollmentCustomerDocument? = null,
    phone: EnrollmentCustomerPhone? = null,
    address: EnrollmentCustomerAddress? = null,
    val gender: String? = null
) {
    /**
     * Document is compared with its data-class equals, so matching number and type are enough.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnrollmentCustomerPayer) return false

        if (name != other.name) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (document != other.document) return false
        if (gender != other.gender) return false

        return true
    }

    /**
     * Kotlin's hashCode on a null value gives 0, so absent fields add nothing, and the two bare
     * shifts keep each later field's position fixed.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + document.hashCode()
        // phone and address always hash to 0
        result = 31 * result
        result = 31 * result
        result = 31 * result + gender.hashCode()
        return result
    }

    override fun toString(): String {
        return "EnrollmentCustomerPayer(name=$name, lastName=$lastName, email=$email, document=$document, " +
            "phone=null, address=null, gender=$gender)"
    }
}
