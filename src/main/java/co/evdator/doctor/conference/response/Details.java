/*
 * Holds one conference's details as Gson reads them from JSON. Each private String field is bound
 * to a JSON key through @SerializedName, and @Expose keeps the field when Gson is built to include
 * only exposed fields. Every value stays a raw String, so dates, phone numbers and links are
 * neither parsed nor checked here. Plain getters and setters give read and write access, and
 * Serializable lets an instance be written to a Bundle or Intent extra.
 */
package co.evdator.doctor.conference.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable requires every field to be serializable too. All fields here are
 * String, so a field of another type would need that type to be Serializable as well.
 */
public class Details implements Serializable
    {

        /**
         * The id is kept as text, and Gson still fills this String when the JSON carries the id as
         * a number, because it reads numeric tokens as text.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("conference_name")
        @Expose
        private String conferenceName;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        @SerializedName("organizing_chairperson")
        @Expose
        private String organizingChairperson;
        /**
         * The date is stored exactly as the server writes it, so any formatting or comparison has
         * to parse it first.
         */
        @SerializedName("conference_date")
        @Expose
        private String conferenceDate;
        /**
         * The JSON key is spelled "confe_details", so the annotation must keep that spelling even
         * if the field is renamed.
         */
        @SerializedName("confe_details")
        @Expose
        private String confeDetails;
        @SerializedName("contact_person")
        @Expose
        private String contactPerson;

        @SerializedName("contact")
        @Expose
        private String contact;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("registration_link")
        @Expose
        private String registrationLink;
        @SerializedName("conference_message")
        @Expose
        private String conferenceMessage;
        @Expose
        private String conference_image;
        @SerializedName("participants")
        @Expose
        private String participants;
        @SerializedName("scientific_brochure")
        @Expose
        private String scientificBrochure;
        @SerializedName("venue")
        @Expose
        private String venue;
        @SerializedName("website")
        @Expose
        private String website;

        /**
         * Accessor names follow the underscored field name, unlike the camel-case names of the
         * other accessors.
         */
        public String getConference_image() {
            return conference_image;
        }

        public void setConference_image(String conference_image) {
            this.conference_image = conference_image;
        }

        public String getParticipants() {
            return participants;
        }

        public void setParticipants(String participants) {
            this.participants = participants;
        }

        public String getScientificBrochure() {
            return scientificBrochure;
        }

        public void setScientificBrochure(String scientificBrochure) {
            this.scientificBrochure = scientificBrochure;
        }

        public String getVenue() {
            return venue;
        }

        public void setVenue(String venue) {
            this.venue = venue;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getConferenceDate() {
            return conferenceDate;
        }

        public void setConferenceDate(String conferenceDate) {
            this.conferenceDate = conferenceDate;
        }

        public String getConferenceMessage() {
            return conferenceMessage;
        }

        public void setConferenceMessage(String conferenceMessage) {
            this.conferenceMessage = conferenceMessage;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getConfeDetails() {
            return confeDetails;
        }

        public void setConfeDetails(String confeDetails) {
            this.confeDetails = confeDetails;
        }

        public String getRegistrationLink() {
            return registrationLink;
        }

        public void setRegistrationLink(String registrationLink) {
            this.registrationLink = registrationLink;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getOrganizingChairperson() {
            return organizingChairperson;
        }

        public void setOrganizingChairperson(String organizingChairperson) {
            this.organizingChairperson = organizingChairperson;
        }

        public String getConferenceName() {
            return conferenceName;
        }

        public void setConferenceName(String conferenceName) {
            this.conferenceName = conferenceName;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

    }
