package service

/**
 * The Retrofit service for form fields that ApiServiceFactory creates. No code calls any endpoint
 * of it, so it declares none.
 */
interface FieldService
