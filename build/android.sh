#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in target/aars,
# runs Debian's aapt over the project's and the AARs' resources (R.java for each package and the resources apk
# that Robolectric reads), and makes the hosts file and TLS keys that point the code's servers at the stand-ins.
set -euo pipefail
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(); pkgs=()
for aar in "$t"/aars/*/*.aar; do
  name=$(basename "$aar" .aar); dir="$t/aar/$name"
  unzip -qo "$aar" -d "$dir"
  case "$name" in
    material-*|coordinatorlayout-*|appcompat-*) unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$t/test-classes"; continue ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$t/classes"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
PROPS
# The code names its servers by host name; the test JVM reads this file (-Djdk.net.hosts.file) and so reaches the
# stand-ins in stubs/servers, each on its own loopback address.
cat > "$t/hosts" <<HOSTS
127.0.0.2 api.sdk-service.example
127.0.0.3 sdk.service.example report.service.example sdk.payhost.example sdk.update-server.example sdk.activation.example
127.0.0.4 api.float-service.example
HOSTS
if [ ! -f "$t/truststore.jks" ]; then
  san=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' "$t/hosts")
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -dname CN=standin -ext "SAN=$san" -validity 3650 \
    -keystore "$t/standin.jks" -storepass changeit -keypass changeit -noprompt
  keytool -exportcert -alias standin -keystore "$t/standin.jks" -storepass changeit -file "$t/standin.cer"
  keytool -importcert -alias standin -file "$t/standin.cer" -keystore "$t/truststore.jks" -storepass changeit -noprompt
fi
