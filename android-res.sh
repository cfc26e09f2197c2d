#!/usr/bin/env bash
# Android resources and AAR classes for a plain Maven build. exec-maven-plugin runs it in
# generate-sources, after maven-dependency-plugin has copied the AARs into target/aar/main (the
# app's) and target/aar/test (test-only ones, e.g. androidx.test:monitor). It makes:
#   target/classes                 classes.jar (+ libs/*.jar) of each app AAR (test AARs: target/test-classes)
#   target/generated-sources/r     R.java of the app and of each library whose code uses its own R
#   target/android/resources.ap_   compiled resources + binary manifest (aapt 1), loaded by Robolectric
#   target/generated-test-resources/com/android/tools/test_config.properties  tells Robolectric where
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}; mkdir -p "$T"; T=$(cd "$T" && pwd)
rm -rf "$T/app-src"   # maven-resources-plugin copies the sources that compile afresh after this
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }
R=$T/generated-sources/r; CFG=$T/generated-test-resources/com/android/tools
rm -rf "$R" "$T/android"; mkdir -p "$R" "$CFG" "$T/android/ids/values" "$T/classes" "$T/test-classes"

libres=(); libassets=(); pkgs=()
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  # unpack, then drop the .aar: the next build copies the current set afresh, so no stale versions
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"; rm -f "$a"
  case $a in */test/*) [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes"; continue;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  # an R class only for libraries whose code reads one (18 of 43 here; javac time),
  # and none where the app has one checked in
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aF "${p//.//}/R\$" >/dev/null \
     && [ ! -f "$B/src/main/java/${p//.//}/R.java" ]; then pkgs+=("$p"); fi
  [ -d "$d/assets" ] && libassets+=(-A "$d/assets")
  [ -d "$d/res" ] || continue
  libres+=("$d/res")
  # res for API 30+ may name framework resources that the API 29 framework-res.apk lacks
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  # aapt 2 forms that aapt 1 rejects: <id name=".."/>, a format on an android: attr, a % dimen
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
done

# aapt 1 rejects a forward @id/x ahead of the @+id/x that makes it (aapt 2 allows it): declare every
# @+id of the app and the libraries up front, in a values file of its own (the last -S)
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' --include='*.xml' "$B/src/main/res" "${libres[@]}" \
    | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$T/android/ids/values/ids.xml"

res=(); for r in "$B/src/main/res" "${libres[@]}" "$T/android/ids"; do res+=(-S "$r"); done
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets"); assets+=("${libassets[@]}")
# the first -S wins: the app's res, then the libraries' (aapt takes them as overlays)
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" -I "$FW" \
  -J "$R" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -F "$T/android/resources.ap_"

cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
EOF
