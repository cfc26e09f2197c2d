package co.evdator.stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** The stand-in's rules for quiz ranks, CME challenges, registrations and webinar lists. */
public class CmeHandlersTest {

    private CmeHandlers cme;

    @Before
    public void setUp() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/example-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        cme = new CmeHandlers(data.getAsJsonObject("cme"), id -> null);
    }

    private JsonObject call(String path, String... fields) {
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            f.put(fields[i], fields[i + 1]);
        }
        return JsonParser.parseString(cme.handle(path, f)).getAsJsonObject();
    }

    private JsonObject board(String user) {
        return call("DoctorQuiz/quiz/getQuizLeaderBoard", "user_id", user).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private void score(String user, String quiz, String points) {
        call("DoctorQuiz/quiz/SendQuizScore", "user_id", user, "quiz_id", quiz, "quiz_points", points);
    }

    @Test
    public void leaderBoardRanksTotalsOfTheLastScorePerQuiz() {
        score("1", "1", "100");
        score("2", "1", "50");
        score("2", "2", "40");
        score("2", "1", "80"); // a replay replaces that quiz's score
        assertEquals(1, board("2").get("rank").getAsInt());
        assertEquals("120", board("2").get("score").getAsString());
        assertEquals("2", board("2").get("played_quiz").getAsString());
        assertEquals(2, board("1").get("rank").getAsInt());
        assertEquals(3, board("3").get("rank").getAsInt()); // not played: after everyone who has
        assertEquals("Doctor 2", board("3").getAsJsonArray("rankings").get(0).getAsJsonObject().get("username").getAsString());
        assertEquals(0, call("DoctorQuiz/quiz/SendQuizScore", "user_id", "1", "quiz_id", "99", "quiz_points", "5").get("success").getAsInt());
    }

    @Test
    public void halfTheQuestionsRightPassesATopicAndAllTopicsCompleteTheCourse() {
        JsonObject failed = call("cme_api/index.php", "action", "addCmeChallengeScore", "user_id", "5",
                "cme_topic_id", "11", "correct_ans", "0", "wrong_ans", "2");
        assertEquals("0", failed.get("data").getAsString());
        assertEquals("F", failed.get("grade").getAsString());
        JsonObject passed = call("cme_api/index.php", "action", "addCmeChallengeScore", "user_id", "5",
                "cme_topic_id", "11", "correct_ans", "1", "wrong_ans", "1");
        assertEquals("2", passed.get("data").getAsString());
        assertEquals("C", passed.get("grade").getAsString());
        JsonObject courses = call("cme_api/index.php", "action", "getCmeCourse", "user_id", "5");
        assertEquals(1, courses.getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
        call("cme_api/index.php", "action", "addCmeChallengeScore", "user_id", "5", "cme_topic_id", "12", "correct_ans", "1", "wrong_ans", "0");
        courses = call("cme_api/index.php", "action", "getCmeCourse", "user_id", "5");
        assertEquals(2, courses.getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
        JsonObject topics = call("cme_api/index.php", "action", "getCmeCourseTopics", "cme_course_id", "1", "user_id", "6");
        assertEquals("0", topics.getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void registrationIsPerUser() {
        String path = "ConferenceDetails/Conference";
        assertEquals(0, call(path, "action", "isRegisteredConference", "userId", "5", "confId", "1").get("success").getAsInt());
        assertEquals(1, call(path, "action", "registerConference", "userId", "5", "confId", "1").get("success").getAsInt());
        assertEquals(1, call(path, "action", "isRegisteredConference", "userId", "5", "confId", "1").get("success").getAsInt());
        assertEquals(0, call(path, "action", "isRegisteredConference", "userId", "6", "confId", "1").get("success").getAsInt());
    }

    @Test
    public void webinarsSplitIntoUpcomingAndPastByToday() {
        JsonObject upcoming = call("SearchWeb/SearchWeb", "action", "getWebinarDetails", "lastCount", "0", "sendUpcoming", "1", "searchKey", "");
        JsonObject past = call("SearchWeb/SearchWeb", "action", "getWebinarDetails", "lastCount", "0", "sendUpcoming", "0", "searchKey", "thyroid");
        assertEquals("Hypertension in the Elderly", upcoming.getAsJsonArray("data").get(0).getAsJsonObject().get("webinarTopic").getAsString());
        assertEquals(1, past.get("totalWebinars").getAsInt());
    }
}
